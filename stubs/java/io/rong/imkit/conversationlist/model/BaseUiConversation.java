/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversationlist.model.BaseUiConversation (RongCloud IM is not served by any registry here): a conversation as the list shows it: the stored conversation (mCore), the other side's name and portrait, and the summary of its latest message.
 */
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public String mConversationTitle;
    public Uri mConversationPortrait;
    public Spannable mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        onUserInfoUpdate();
        Spannable summary = RongConfigCenter.conversationConfig().getMessageSummary(context, conversation.getLatestMessage());
        mConversationContent = summary != null ? summary : new SpannableString("");
    }

    /** Takes the name and portrait from the user info known now (the target id when none is known). */
    public void onUserInfoUpdate() {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(mCore.getTargetId());
        if (user != null) {
            mConversationTitle = user.getName();
            mConversationPortrait = user.getPortraitUri();
        }
        if (mConversationTitle == null || mConversationTitle.isEmpty()) {
            mConversationTitle = mCore.getConversationTitle() != null ? mCore.getConversationTitle() : mCore.getTargetId();
        }
    }
}
