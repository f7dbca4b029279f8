package app.hyperlink;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Clicks in a conversation. While the chat is locked (no free chats left) every click is taken
 * and does nothing; otherwise a tap on the other user's portrait opens their profile.
 */
public final class ConversationClickListener implements RongIM.ConversationClickListener {
    public final ChatManager chatManager;
    public final Boolean locked;

    public ConversationClickListener(ChatManager chatManager, Boolean locked) {
        this.chatManager = chatManager;
        this.locked = locked;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
        if (!Boolean.TRUE.equals(locked)) {
            ChatManager.sendCommand(chatManager, user != null ? user.getUserId() : targetId, 602);
        }
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
        return Boolean.TRUE.equals(locked);
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return Boolean.TRUE.equals(locked);
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return Boolean.TRUE.equals(locked);
    }
}
