package app.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.miritix.base.App;
import com.ov.base.strategy.Strategy;
import com.ixrorex.chat.R;

import app.hyperlink.MessageCounter;
import app.recycler.BaseListAdapter;
import androidx.core.content.ContextCompat;
import app.event.BlockedUsers;

import java.util.List;

/**
 * Tab strip adapter where selectedPosition decides which tab gets the highlight color and
 * background.
 */
public final class WallTabAdapter extends BaseListAdapter {

    public int selectedPosition;
    public List<Strategy.BroadcasterWallTagListDTO> tags;
    public Context context3;
    /**
     * Both colors are resolved once, when the adapter is built.
     */
    public final int selectedColor = ContextCompat.getColor(App.instance, R.color.color_al9EGk);
    public final int unselectedColor = ContextCompat.getColor(App.instance, R.color.color_tqpaIX);

    public WallTabAdapter(Context context, List<Strategy.BroadcasterWallTagListDTO> tags) {
        super(context, tags);
        this.context3 = context;
        this.tags = tags;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.new_message_fgm_tab;
    }

    @Override
    public BaseListAdapter.ItemViewHolder createViewHolder(ViewGroup parent) {
        return new WallTabViewHolder(this.inflateItemView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Super runs first so the item is bound, then color and background are applied.
        // notifyDataSetChanged reruns this for every tab, so the previous highlight is cleared.
        super.onBindViewHolder(holder, position, payloads);
        AppCompatTextView titleView = (AppCompatTextView) holder.itemView.findViewById(com.ixrorex.chat.R.id.message);
        titleView.setTextColor(selectedPosition == position ? selectedColor : unselectedColor);//设置颜色
        if (selectedPosition == position) {
            holder.itemView.setBackground(context3.getResources().getDrawable(R.drawable.shape_home_top_r8));
        } else {
            holder.itemView.setBackground(context3.getResources().getDrawable(R.drawable.shape_home_top_r10));
        }
    }

    public final class WallTabViewHolder extends BaseListAdapter.ItemViewHolder {
        public AppCompatTextView titleView;
        public AppCompatTextView numberView;

        public WallTabViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(Context context, int orientation, int position, Object entity) {
            Strategy.BroadcasterWallTagListDTO tag = (Strategy.BroadcasterWallTagListDTO) entity;
            super.bind(context, orientation, position, tag);
            titleView.setText(tag.getShowTitle());
            if (tag.equals("Message")) {
                setBadgeCount(numberView, MessageCounter.UnreadCounter.instance.count);
                BlockedUsers.instance.dispatchInBackground((d) -> {
                    setBadgeCount(numberView, MessageCounter.UnreadCounter.instance.count);
                });
            }
        }

        @Override
        public final void initView(View view) {
            titleView = view.findViewById(com.ixrorex.chat.R.id.message);
            numberView = view.findViewById(R.id.message_item_num);
        }

        /**
         * Counts 1 to 99 show as is and 100 or more show "99+", so 5 gives "5" and 150 gives
         * "99+". Zero or negative hides the badge, and a null view is ignored.
         */
        public static void setBadgeCount(AppCompatTextView view, Integer count) {
            if (view == null) return;
            String text;
            if (count > 0) {
                view.setVisibility(View.VISIBLE);
                text = count < 100 ? String.valueOf(count) : "99+";
            } else {
                view.setVisibility(View.GONE);
                text = "";
            }
            view.setText(text);
        }
    }
}
