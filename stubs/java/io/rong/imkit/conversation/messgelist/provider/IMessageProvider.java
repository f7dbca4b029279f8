/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.IMessageProvider (RongCloud IM is not served by any registry here): shows one kind of message content in the conversation and sums it up in one line for the list.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    boolean isMessageViewType(MessageContent content);

    Spannable getSummarySpannable(Context context, T content);
}
