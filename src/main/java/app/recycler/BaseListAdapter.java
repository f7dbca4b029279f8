/*
 * Base RecyclerView adapter over a list of items. Subclasses supply the layout id and the holder.
 * The base class applies an optional fixed item size and hands the click callback to each holder,
 * and binding attaches click and long-click listeners that carry the bound position.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ItemViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public List<T> items;
    public Context context;
    public LayoutInflater inflater = null;
    public OnItemClickCallback itemClickCallback = null;
    public int itemWidth = -1;
    public int itemHeight = -1;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract VH createViewHolder(ViewGroup parent);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createViewHolder(parent);
        int w = itemWidth;
        int h = itemHeight;
        // Sizes of -1 or 0 keep the layout's own values, so a width of 200 with height -1 sets
        // only the width. The root's layout params must be MarginLayoutParams or the cast fails.
        if (w > 0 || h > 0) {
            View itemRoot = holder.itemRoot;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemRoot.getLayoutParams();
            if (w > 0) lp.width = w;
            if (h > 0) lp.height = h;
            itemRoot.setLayoutParams(lp);
        }
        // The callback is copied at creation, so changing itemClickCallback later does not reach
        // holders that already exist.
        holder.itemClickCallback = itemClickCallback;
        return holder;
    }

    public abstract int getItemLayoutId();

    public final View inflateItemView(ViewGroup parent) {
        return inflater.inflate(getItemLayoutId(), parent, false);
    }

    public final void setItems(List<T> newItems) {
        // Passing the current list skips copying. Any other list, including null, clears the held
        // list and copies in its items. The held list object is kept, and a redraw is requested in
        // every case.
        if (items != newItems) {
            if (newItems == null || newItems.isEmpty()) {
                getItems().clear();
            } else {
                getItems().clear();
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    public final List<T> getItems() {
        // A null list is replaced lazily with an empty ArrayList.
        if (items == null) {
            items = new ArrayList<>();
            notifyDataSetChanged();
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final T getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(context, position, items.size(), items.get(position));
    }

    public static abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public View itemRoot;
        public OnItemClickCallback itemClickCallback;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            // initView runs inside this constructor, before the subclass's own field initializers.
            initView(itemView);
        }

        public abstract void initView(View itemView);

        public void bind(Context context, int position, int itemCount, T item) {
            itemRoot.setOnClickListener(new ItemClickListener(this, position));
            itemRoot.setOnLongClickListener(new ItemLongClickListener(this, position));
        }
    }
}
