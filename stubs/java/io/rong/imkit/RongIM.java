/*
 * Stands in for RongCloud IMKit's io.rong.imkit.RongIM (RongCloud IM is not served by any registry here):
 * the kit's entry: sets up the client (RongIMClient), signs in, and holds the app's user-info provider,
 * message interceptor, unread-count observers and list click listeners. Messages the kit sends pass the
 * interceptor first; received ones pass it before they are stored.
 */
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface UserInfoProvider {
        /** The user's info, or null when it must be fetched first (then given by refreshUserInfoCache). */
        UserInfo getUserInfo(String userId);
    }

    /** Told of clicks in a conversation; true means the click was handled. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    private volatile MessageInterceptor messageInterceptor;
    private boolean unreadMessageIcon;
    private boolean newComingMessageIcon;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        RongIMClient.getInstance().setReceiveFilter((message, left, hasPackage, offline) -> {
            MessageInterceptor interceptor = INSTANCE.messageInterceptor;
            return interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline);
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        UnReadMessageManager.getInstance().addObserver(types, observer);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        UnReadMessageManager.getInstance().removeObserver(observer);
    }

    /** Whether an opened conversation shows how many messages were unread, with a jump to the first. */
    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public boolean isUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    /** Whether a conversation scrolled up shows a jump down when a new message comes. */
    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public boolean isNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    /** Sends a message unless the interceptor stops it; the interceptor is told when it was sent. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor i = messageInterceptor;
                if (i != null) {
                    i.interceptOnSentMessage(m);
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                MessageInterceptor i = messageInterceptor;
                if (i != null) {
                    i.interceptOnSentMessage(m);
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }
}
