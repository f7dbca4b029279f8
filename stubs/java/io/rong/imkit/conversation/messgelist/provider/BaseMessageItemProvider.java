/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider (RongCloud IM is not served by any registry here): the row of one message: the time when it starts a new stretch of talk, the sender's portrait on its side (left for received, right for sent), a mark for a failed send, and the content (made by the subclass) in a bubble unless showBubble() says no. A click on the content goes to onItemClick, then to the app's conversation click listener.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Builds each row in code and puts the subclass's content view into a frame, whereas IMKit
 * inflates a row layout. These rows never show the sender's name, a sending progress indicator or
 * read receipts, though IMKit's rows can show all three.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** Whether the content sits in a bubble. */
    public boolean showBubble() {
        return true;
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    private static final class Row {
        TextView time;
        LinearLayout line;
        ImageView leftPortrait;
        ImageView rightPortrait;
        TextView failed;
        FrameLayout content;
        ViewHolder contentHolder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        int portrait = (int) (40 * density);
        Row row = new Row();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.time = new TextView(context);
        row.time.setGravity(Gravity.CENTER);
        row.time.setTextColor(Color.GRAY);
        row.time.setTextSize(12);
        root.addView(row.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.line = new LinearLayout(context);
        row.line.setOrientation(LinearLayout.HORIZONTAL);
        row.leftPortrait = new ImageView(context);
        row.rightPortrait = new ImageView(context);
        row.failed = new TextView(context);
        row.failed.setText("!");
        row.failed.setTextColor(Color.RED);
        row.failed.setPadding(pad, 0, pad, 0);
        row.content = new FrameLayout(context);
        row.content.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(portrait, portrait);
        row.line.addView(row.leftPortrait, portraitParams);
        row.line.addView(row.failed, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(pad, 0, pad, 0);
        row.line.addView(row.content, contentParams);
        row.line.addView(row.rightPortrait, new LinearLayout.LayoutParams(portrait, portrait));
        root.addView(row.line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.contentHolder = onCreateMessageContentViewHolder(row.content, viewType);
        View contentView = row.contentHolder.itemView;
        if (contentView != row.content && contentView.getParent() == null) {
            row.content.addView(contentView);
        }
        root.setTag(row);
        return new ViewHolder(context, root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        Row row = (Row) holder.itemView.getTag();
        Context context = holder.getContext();
        Message message = uiMessage.getMessage();
        boolean sent = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;

        long previous = position > 0 && position - 1 < list.size() ? list.get(position - 1).getSentTime() : 0;
        boolean showTime = position == 0 || uiMessage.getSentTime() - previous > TIME_GAP;
        row.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        row.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", uiMessage.getSentTime()));

        row.line.setGravity(sent ? Gravity.END : Gravity.START);
        ImageView portrait = sent ? row.rightPortrait : row.leftPortrait;
        row.leftPortrait.setVisibility(sent ? View.GONE : View.VISIBLE);
        row.rightPortrait.setVisibility(sent ? View.VISIBLE : View.GONE);
        // A failed send is the only send state drawn here, as a red exclamation mark. IMKit also
        // shows progress while a message is still sending.
        row.failed.setVisibility(sent && uiMessage.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        UserInfo user = uiMessage.getUserInfo();
        portrait.setImageResource(android.R.drawable.sym_def_app_icon);
        if (user != null && user.getPortraitUri() != null && !user.getPortraitUri().toString().isEmpty()) {
            RongConfigCenter.featureConfig().getKitImageEngine()
                    .loadConversationPortrait(context, user.getPortraitUri().toString(), portrait, message);
        }
        portrait.setOnClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if (l != null) {
                l.onUserPortraitClick(context, message.getConversationType(), user, uiMessage.getSenderUserId());
            }
        });
        portrait.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            return l != null && l.onUserPortraitLongClick(context, message.getConversationType(), user, uiMessage.getSenderUserId());
        });

        if (showBubble()) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
            bubble.setColor(sent ? 0xFFD6ECFF : 0xFFF1F1F1);
            row.content.setBackground(bubble);
        } else {
            row.content.setBackground(null);
        }

        T content = (T) uiMessage.getContent();
        bindMessageContentViewHolder(row.contentHolder, holder, content, uiMessage, position, list, listener);
        row.content.setOnClickListener(v -> {
            if (!onItemClick(row.contentHolder, content, uiMessage, position, list, listener)) {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l != null) {
                    l.onMessageClick(context, v, message);
                }
            }
        });
        row.content.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            return l != null && l.onMessageLongClick(context, v, message);
        });
    }
}
