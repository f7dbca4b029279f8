/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.ConversationFragment (RongCloud IM is not
 * served by any registry here): one conversation: its stored messages (rows from the configured message
 * providers) above an input bar (RongExtension, with the app's id rc_extension when the app has it) that
 * sends text messages. The conversation is the one in the fragment's arguments or else its activity's
 * extras: targetId and ConversationType (a type name; private by default). While shown, the conversation
 * is kept read and the list follows new messages; the app's settings add a jump to the first unread
 * message and a jump down to new messages.
 */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Builds its whole screen in code, a RecyclerView above the input bar, whereas IMKit inflates this
 * fragment from layout resources and feeds it through a view model. Each change to this
 * conversation, or any change that names no target, re-reads the stored history and replaces every
 * row. The input bar here can only send text.
 */
public class ConversationFragment extends Fragment
        implements RongIMClient.OnChangeListener, RongUserInfoManager.UserDataObserver {
    protected RecyclerView mList;
    protected RongExtension mRongExtension;
    protected MessageListAdapter mAdapter;
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    private TextView unreadPill;
    private TextView newMessagePill;
    private boolean firstLoad = true;
    private boolean resumed;

    /** The rows of the conversation, each made by the provider of its content type. */
    public static class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<UiMessage> data = new ArrayList<>();
        private final ConversationConfig config = RongConfigCenter.conversationConfig();

        public void setData(List<UiMessage> messages) {
            data.clear();
            data.addAll(messages);
            notifyDataSetChanged();
        }

        public List<UiMessage> getData() {
            return data;
        }

        @Override
        public int getItemViewType(int position) {
            return config.getViewType(data.get(position).getContent());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return config.getProvider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            IMessageProvider<?> provider = config.getProvider(getItemViewType(position));
            provider.bindViewHolder(holder, data.get(position), position, data, null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private void readTarget() {
        Bundle args = getArguments();
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        Bundle extras = args != null && args.containsKey(RouteUtils.TARGET_ID) ? args : intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        mTargetId = extras.getString(RouteUtils.TARGET_ID);
        Object type = extras.get(RouteUtils.CONVERSATION_TYPE);
        if (type instanceof Conversation.ConversationType) {
            mConversationType = (Conversation.ConversationType) type;
        } else if (type instanceof String) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.name().equalsIgnoreCase((String) type)) {
                    mConversationType = t;
                }
            }
        }
    }

    private TextView pill(Context context) {
        TextView pill = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        pill.setPadding(pad * 2, pad, pad * 2, pad);
        pill.setBackgroundColor(0xEE3F8CFF);
        pill.setTextColor(Color.WHITE);
        pill.setVisibility(View.GONE);
        return pill;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readTarget();
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listBox = new FrameLayout(context);
        mList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        mList.setLayoutManager(layoutManager);
        mAdapter = new MessageListAdapter();
        mList.setAdapter(mAdapter);
        listBox.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unreadPill = pill(context);
        listBox.addView(unreadPill, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        newMessagePill = pill(context);
        newMessagePill.setText("New messages");
        newMessagePill.setOnClickListener(v -> {
            newMessagePill.setVisibility(View.GONE);
            scrollToEnd();
        });
        listBox.addView(newMessagePill, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    newMessagePill.setVisibility(View.GONE);
                }
            }
        });
        root.addView(listBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mRongExtension = new RongExtension(context);
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        mRongExtension.setId(id != 0 ? id : View.generateViewId());
        mRongExtension.setOnSendListener(this::sendText);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    protected void sendText(String text) {
        if (mTargetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)), null, null, null);
    }

    private void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) {
            mList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        RongIMClient.getInstance().addOnChangeListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        load();
    }

    @Override
    public void onPause() {
        resumed = false;
        RongIMClient.getInstance().removeOnChangeListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onPause();
    }

    private void load() {
        if (mTargetId == null) {
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        client.getConversation(mConversationType, mTargetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                int unread = conversation == null ? 0 : conversation.getUnreadMessageCount();
                loadMessages(unread);
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                loadMessages(0);
            }
        });
    }

    private void loadMessages(int unread) {
        // This fetches the stored history in one call and loads no older pages. IMKit's
        // conversation screen instead pages earlier messages in as the user pulls down at the top.
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (mList == null) {
                    return;
                }
                boolean atEnd = !mList.canScrollVertically(1);
                int before = mAdapter.getItemCount();
                List<UiMessage> rows = new ArrayList<>();
                for (Message message : messages) {
                    rows.add(new UiMessage(message));
                }
                mAdapter.setData(rows);
                Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
                if (firstLoad) {
                    firstLoad = false;
                    scrollToEnd();
                    showUnread(unread, rows.size());
                } else if (atEnd || (last != null && last.getMessageDirection() == Message.MessageDirection.SEND)) {
                    scrollToEnd();
                } else if (rows.size() > before && RongIM.getInstance().isNewComingMessageIconEnabled()) {
                    newMessagePill.setVisibility(View.VISIBLE);
                }
                if (resumed && unread > 0) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                mAdapter.setData(new ArrayList<>());
            }
        });
    }

    private void showUnread(int unread, int total) {
        if (unread <= 0 || !RongIM.getInstance().isUnreadMessageIconEnabled()) {
            return;
        }
        unreadPill.setText(unread + " new messages");
        unreadPill.setVisibility(View.VISIBLE);
        unreadPill.setOnClickListener(v -> {
            unreadPill.setVisibility(View.GONE);
            mList.scrollToPosition(Math.max(0, total - unread));
        });
    }

    @Override
    public void onChanged(Conversation.ConversationType type, String targetId) {
        if (targetId == null || (type == mConversationType && targetId.equals(mTargetId))) {
            load();
        }
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        mAdapter.notifyDataSetChanged();
    }
}
