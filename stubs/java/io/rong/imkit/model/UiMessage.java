/*
 * Stands in for RongCloud IMKit's io.rong.imkit.model.UiMessage (RongCloud IM is not served by any registry here): a message as the conversation list shows it, with its sender's user info.
 */
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getUId() {
        return message.getUId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public UserInfo getUserInfo() {
        return RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
    }
}
