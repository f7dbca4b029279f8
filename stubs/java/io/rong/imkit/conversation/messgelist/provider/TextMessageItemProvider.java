/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider (RongCloud IM is not served by any registry here): shows text messages; burn-after-reading ones are summed up without their text.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Sets the message text as it stands, so links stay plain text and emoji are left for the platform
 * to draw. IMKit's text rows make links tappable and draw emoji from the kit's own set.
 */
public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.BLACK);
        text.setTextSize(15);
        text.setTextIsSelectable(false);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(AndroidEmoji.ensure(content.getContent()));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof TextMessage && !content.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage content) {
        return new SpannableString(AndroidEmoji.ensure(content.getContent()));
    }
}
