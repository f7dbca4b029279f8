/*
 * Stands in for RongCloud IMKit's io.rong.imkit.MessageInterceptor (RongCloud IM is not served by any registry here): the app's hook into messages: it may take a received message away before it is stored, and is told of every message the kit sends (true stops it).
 */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface MessageInterceptor {
    /** A message came; true takes it away (it is neither stored nor shown). */
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    /** The kit is about to send message; true stops it. */
    boolean interceptOnSendMessage(Message message);

    /** message was sent (or failed). */
    boolean interceptOnSentMessage(Message message);

    /** A received message is about to be put into the store by the app; true stops it. */
    boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                             Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime);

    /** A sent message is about to be put into the store by the app; true stops it. */
    boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                             Message.SentStatus sentStatus, MessageContent content, long sentTime);

    /** As above, with the callback of the insertion; by default the same answer. */
    default boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                                     Message.SentStatus sentStatus, MessageContent content, long sentTime,
                                                     RongIMClient.ResultCallback<Message> callback) {
        return interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime);
    }
}
