/*
 * Stands in for RongCloud IMKit's message list (fallback provider) (RongCloud IM is not served by any registry here): shows a message that no provider takes by its type: [Image], [Voice], [File] or [Message].
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

/**
 * Image, voice and file messages land here and show only a bracketed label. IMKit draws each of
 * these with a provider of its own, showing the picture, a player or a file card.
 */
public class UnknownMessageItemProvider extends BaseMessageItemProvider<MessageContent> {
    private static String label(MessageContent content) {
        if (content instanceof ImageMessage) {
            return "[Image]";
        }
        if (content instanceof VoiceMessage) {
            return "[Voice]";
        }
        if (content instanceof FileMessage) {
            return "[File]";
        }
        return "[Message]";
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.DKGRAY);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(label(content));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        return new SpannableString(label(content));
    }
}
