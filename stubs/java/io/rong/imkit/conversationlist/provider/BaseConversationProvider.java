/*
 * Stands in for RongCloud IMKit's conversation list row provider (base) (RongCloud IM is not served by any registry here): the row of a conversation: portrait with the unread count on it, name, the latest message's summary and its time; a pinned conversation has a tinted row. The row also holds an image view with the app's id vip_iv and a text view with tv_reward_num, when the app has those ids, for the app's provider to fill.
 */
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    private static final class Row {
        ImageView portrait;
        TextView unread;
        TextView title;
        TextView content;
        TextView time;
    }

    private static int appId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        int size = (int) (48 * density);
        Row row = new Row();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout portraitBox = new FrameLayout(context);
        row.portrait = new ImageView(context);
        portraitBox.addView(row.portrait, new FrameLayout.LayoutParams(size, size));
        row.unread = new TextView(context);
        row.unread.setTextColor(Color.WHITE);
        row.unread.setTextSize(10);
        row.unread.setGravity(Gravity.CENTER);
        row.unread.setPadding(pad / 3, 0, pad / 3, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(9 * density);
        row.unread.setBackground(badge);
        row.unread.setMinWidth((int) (18 * density));
        portraitBox.addView(row.unread, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (18 * density), Gravity.TOP | Gravity.END));
        root.addView(portraitBox, new LinearLayout.LayoutParams(size + pad / 2, size + pad / 2));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        LinearLayout titleLine = new LinearLayout(context);
        titleLine.setGravity(Gravity.CENTER_VERTICAL);
        row.title = new TextView(context);
        row.title.setTextColor(Color.BLACK);
        row.title.setTextSize(16);
        row.title.setSingleLine(true);
        row.title.setEllipsize(TextUtils.TruncateAt.END);
        titleLine.addView(row.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView badgeImage = new ImageView(context);
        badgeImage.setId(appId(context, "vip_iv") != 0 ? appId(context, "vip_iv") : View.NO_ID);
        badgeImage.setVisibility(View.GONE);
        titleLine.addView(badgeImage, new LinearLayout.LayoutParams((int) (16 * density), (int) (16 * density)));
        texts.addView(titleLine);
        row.content = new TextView(context);
        row.content.setTextColor(Color.GRAY);
        row.content.setSingleLine(true);
        row.content.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(row.content);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        row.time = new TextView(context);
        row.time.setTextColor(Color.GRAY);
        row.time.setTextSize(12);
        side.addView(row.time);
        TextView reward = new TextView(context);
        reward.setId(appId(context, "tv_reward_num") != 0 ? appId(context, "tv_reward_num") : View.NO_ID);
        reward.setTextSize(12);
        reward.setVisibility(View.GONE);
        side.addView(reward);
        root.addView(side);

        root.setTag(row);
        return new ViewHolder(context, root);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        Row row = (Row) holder.itemView.getTag();
        Context context = holder.getContext();
        holder.itemView.setBackgroundColor(item.mCore.isTop() ? 0xFFF5F5F5 : Color.TRANSPARENT);
        row.portrait.setImageResource(android.R.drawable.sym_def_app_icon);
        if (item.mConversationPortrait != null && !item.mConversationPortrait.toString().isEmpty()) {
            RongConfigCenter.featureConfig().getKitImageEngine()
                    .loadConversationListPortrait(context, item.mConversationPortrait.toString(), row.portrait, item.mCore);
        }
        int unread = item.mCore.getUnreadMessageCount();
        row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        row.title.setText(item.mConversationTitle);
        row.content.setText(item.mConversationContent);
        long time = item.mCore.getSentTime();
        if (time <= 0) {
            row.time.setText("");
        } else if (DateUtils.isToday(time)) {
            row.time.setText(DateFormat.format("HH:mm", time));
        } else {
            row.time.setText(DateFormat.format("MM-dd", time));
        }
    }
}
