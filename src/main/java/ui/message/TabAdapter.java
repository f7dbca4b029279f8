/*
 * Adapter for the message screen's tab strip. It binds one text tab per title and gives every tab
 * an equal share of the list width. The tab at `selectedPosition` gets the selected background and
 * colour, and all the others get the normal ones. It shares its title list with MessageFragment,
 * and the fragment and its click listener set `selectedPosition` and then refresh the adapter.
 */
package ui.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseListAdapter;
import app.loader.ResourceManager;
import androidx.core.content.ContextCompat;

import com.miritix.base.App;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

import app.event.BlockedUsers;

public final class TabAdapter extends BaseListAdapter {
    /**
     * Index of the highlighted tab, written by MessageFragment and MessageTabListener before they
     * call `notifyDataSetChanged`.
     */
    public int selectedPosition;
    public List<String> titles;
    public LinearLayoutManager layoutManager;
    public Context context2;
    /**
     * Both colours are resolved once from the application context when the adapter is built.
     */
    public final int selectedColor = ContextCompat.getColor(App.instance, R.color.color_al9EGk);
    public final int normalColor = ContextCompat.getColor(App.instance, R.color.color_tqpaIX);

    public TabAdapter(Context context, ArrayList titleList, LinearLayoutManager manager) {
        super(context, titleList);
        layoutManager = manager;
        // The same list object the fragment fills, not a copy made here.
        titles = titleList;
        context2 = context;
    }

    @Override
    public BaseListAdapter.ItemViewHolder createViewHolder(ViewGroup parent) {
        return new TabViewHolder(inflateItemView(parent));
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.new_message_fgm_tab;
    }

    
    public final class TabViewHolder extends BaseListAdapter.ItemViewHolder<String> {

        private AppCompatTextView titleView;
        /**
         * Constant 0, read by TabClickConsumer.
         */
        public static final int defaultType = 0;

        public TabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            titleView = itemView.findViewById(R.id.message);
            AppCompatTextView unReadNumView = itemView.findViewById(R.id.message_item_num);
        }

        @Override
        public void bind(Context context, int position, int num, String defaultType) {
            super.bind(context, position, num, defaultType);

            // Here `defaultType` is the String parameter holding the tab title; it hides the int
            // constant of the same name.
            titleView.setText(defaultType);

            // Only the "message" tab starts a count request, with TabClickConsumer receiving the
            // result; this happens again on every rebind.
            if (defaultType.equals(ResourceManager.INSTANCE.getString("message"))) {
                BlockedUsers.instance.requestCount(new TabClickConsumer());
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        TabViewHolder vh = (TabViewHolder) holder;
        // The base class binds first and calls `bind` above, then the width and highlight below
        // are applied on top.
        super.onBindViewHolder(vh, position, payloads);
        // Tabs share the list width equally
        vh.itemView.getLayoutParams().width = (layoutManager.getWidth() - 120) / titles.size();
        AppCompatTextView messageView = vh.itemView.findViewById(R.id.message);
        // Both branches set the background and the colour, so a recycled view never keeps the
        // highlight of a previous position.
        if (position == selectedPosition) {
            vh.itemView.setBackground(context2.getResources().getDrawable(R.drawable.shape_home_top_r8));
            messageView.setTextColor(selectedColor);
        } else {
            vh.itemView.setBackground(context2.getResources().getDrawable(R.drawable.shape_home_top_r10));
            messageView.setTextColor(normalColor);
        }
    }
}
