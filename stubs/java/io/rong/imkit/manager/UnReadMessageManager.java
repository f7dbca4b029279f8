/*
 * Stands in for RongCloud IMKit's io.rong.imkit.manager.UnReadMessageManager (RongCloud IM is not served by any registry here): tells its observers the total unread count of the conversation types each watches, at once and after every change of the store.
 */
package io.rong.imkit.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public final class UnReadMessageManager implements RongIMClient.OnChangeListener {
    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new ConcurrentHashMap<>();
    private boolean listening;

    private UnReadMessageManager() {
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        if (!listening) {
            listening = true;
            RongIMClient.getInstance().addOnChangeListener(this);
        }
        observers.put(observer, types == null ? new Conversation.ConversationType[0] : types);
        count(observer, observers.get(observer));
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    private static void count(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                observer.onCountChanged(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                // Signed out: nothing is unread.
                observer.onCountChanged(0);
            }
        }, types);
    }

    @Override
    public void onChanged(Conversation.ConversationType type, String targetId) {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            count(entry.getKey(), entry.getValue());
        }
    }
}
