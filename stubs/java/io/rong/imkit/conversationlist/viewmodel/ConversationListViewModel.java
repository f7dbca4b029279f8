/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel
 * (RongCloud IM is not served by any registry here): loads the stored conversations that the data
 * processor picks and posts them, as list rows, whenever the store or a user's info changes; posts a
 * notice while signed out and a refresh event when a pull-to-refresh / load-more load ends.
 */
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.NoticeContent;
import io.rong.imkit.event.Event;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushMessageReceiver;

public class ConversationListViewModel extends AndroidViewModel
        implements RongIMClient.OnChangeListener, RongUserInfoManager.UserDataObserver {
    protected final MutableLiveData<List<BaseUiConversation>> conversationListLiveData = new MutableLiveData<>();
    protected final MutableLiveData<NoticeContent> noticeContentLiveData = new MutableLiveData<>();
    protected final MutableLiveData<Event.RefreshEvent> refreshEventLiveData = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        RongIMClient.getInstance().addOnChangeListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
    }

    public MutableLiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversationListLiveData;
    }

    public MutableLiveData<NoticeContent> getNoticeContentLiveData() {
        return noticeContentLiveData;
    }

    public MutableLiveData<Event.RefreshEvent> getRefreshEventLiveData() {
        return refreshEventLiveData;
    }

    /**
     * Loads the conversations after delayTime ms. loadMore tells a load-more pull from a refresh; a load
     * that a pull asked for (isEventManual, or loadMore) ends with a refresh event.
     */
    public void getConversationList(boolean loadMore, boolean isEventManual, long delayTime) {
        handler.postDelayed(() -> load(loadMore, isEventManual || loadMore), Math.max(0, delayTime));
    }

    private void load(boolean loadMore, boolean sendEvent) {
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                noticeContentLiveData.setValue(new NoticeContent(null, false));
                conversationListLiveData.setValue(toUi(processor, processor.filtered(conversations)));
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                if (code == RongIMClient.ErrorCode.NOT_CONNECTED) {
                    noticeContentLiveData.setValue(new NoticeContent("Not connected to the chat server", true));
                    conversationListLiveData.setValue(new ArrayList<>());
                }
                finish();
            }

            private void finish() {
                if (sendEvent) {
                    refreshEventLiveData.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                }
            }
        }, processor.supportedTypes());
    }

    private List<BaseUiConversation> toUi(DataProcessor<Conversation> processor, List<Conversation> conversations) {
        Context context = getApplication();
        List<BaseUiConversation> rows = new ArrayList<>();
        // A gathered type shows as one row: its latest conversation, with the unread counts of all of them.
        Map<Conversation.ConversationType, Conversation> gathered = new LinkedHashMap<>();
        for (Conversation conversation : conversations) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (processor.isGathered(type)) {
                Conversation first = gathered.get(type);
                if (first == null) {
                    gathered.put(type, conversation);
                    rows.add(new BaseUiConversation(context, conversation));
                } else {
                    first.setUnreadMessageCount(first.getUnreadMessageCount() + conversation.getUnreadMessageCount());
                }
            } else {
                rows.add(new BaseUiConversation(context, conversation));
            }
        }
        for (BaseUiConversation row : rows) {
            Conversation first = gathered.get(row.mCore.getConversationType());
            if (first == row.mCore) {
                row.mCore.setUnreadMessageCount(first.getUnreadMessageCount());
            }
        }
        return rows;
    }

    /** Removes the IM notifications shown in the status bar. */
    public void clearAllNotification() {
        NotificationManager manager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (PushMessageReceiver.NOTIFICATION_TAG.equals(notification.getTag())) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
    }

    @Override
    public void onChanged(Conversation.ConversationType type, String targetId) {
        load(false, false);
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        List<BaseUiConversation> rows = conversationListLiveData.getValue();
        if (rows == null) {
            return;
        }
        boolean changed = false;
        for (BaseUiConversation row : rows) {
            if (info.getUserId().equals(row.mCore.getTargetId())) {
                row.onUserInfoUpdate();
                changed = true;
            }
        }
        if (changed) {
            conversationListLiveData.setValue(rows);
        }
    }

    @Override
    protected void onCleared() {
        RongIMClient.getInstance().removeOnChangeListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        handler.removeCallbacksAndMessages(null);
    }
}
