/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversationlist.ConversationListFragment (RongCloud IM is
 * not served by any registry here): the list of stored conversations (a SmartRefreshLayout around a
 * RecyclerView, rows from the configured providers), with a notice bar, pull to refresh and load more.
 * A row click goes to the app's ConversationListBehaviorListener, else opens the conversation through
 * RouteUtils. subscribeUi() makes the view model and feeds its live data to the list; subclasses may
 * do that themselves and hand rows to mAdapter.setDataCollection.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.NoticeContent;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class ConversationListFragment extends Fragment {
    public ConversationListViewModel mConversationListViewModel;
    public SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mList;
    protected TextView mNoticeView;
    public ConversationListAdapter mAdapter;

    /** The rows of the list, each made by the first provider that takes it. */
    public static class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<BaseUiConversation> data = new ArrayList<>();
        private final ProviderManager<BaseUiConversation> providers = RongConfigCenter.conversationListConfig().getProviderManager();

        public void setDataCollection(List<BaseUiConversation> rows) {
            data.clear();
            if (rows != null) {
                data.addAll(rows);
            }
            notifyDataSetChanged();
        }

        public List<BaseUiConversation> getData() {
            return data;
        }

        @Override
        public int getItemViewType(int position) {
            return providers.getItemViewType(data.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IViewProvider<BaseUiConversation> provider = providers.getProvider(viewType);
            if (provider == null) {
                return new ViewHolder(parent.getContext(), new View(parent.getContext()));
            }
            return provider.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BaseUiConversation item = data.get(position);
            IViewProvider<BaseUiConversation> provider = providers.getProvider(getItemViewType(position));
            if (provider == null) {
                return;
            }
            IViewProviderListener<BaseUiConversation> listener = null;
            provider.bindViewHolder(holder, item, position, data, listener);
            Context context = holder.getContext();
            holder.itemView.setOnClickListener(v -> {
                ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                if (l == null || !l.onConversationClick(context, v, item)) {
                    RouteUtils.routeToConversationActivity(context, item.mCore.getConversationType(), item.mCore.getTargetId());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
                return l != null && l.onConversationLongClick(context, v, item);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mNoticeView = new TextView(context);
        mNoticeView.setBackgroundColor(0xFFFFF3CD);
        mNoticeView.setTextColor(Color.DKGRAY);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mNoticeView.setPadding(pad, pad, pad, pad);
        mNoticeView.setVisibility(View.GONE);
        root.addView(mNoticeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshLayout = new SmartRefreshLayout(context);
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ConversationListAdapter();
        mList.setAdapter(mAdapter);
        mRefreshLayout.addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(layout -> {
            if (mConversationListViewModel != null) {
                mConversationListViewModel.getConversationList(false, true, 0);
            } else {
                layout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            if (mConversationListViewModel != null) {
                mConversationListViewModel.getConversationList(true, true, 0);
            } else {
                layout.finishLoadMore();
            }
        });
        subscribeUi();
    }

    /** Makes the view model and shows its conversations, notice and refresh events. */
    protected void subscribeUi() {
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false, false, 0);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), mAdapter::setDataCollection);
        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), this::updateNoticeContent);
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event.state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore();
            } else if (event.state == RefreshState.RefreshFinish) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    public void updateNoticeContent(NoticeContent notice) {
        boolean show = notice != null && notice.isShowNotice();
        mNoticeView.setVisibility(show ? View.VISIBLE : View.GONE);
        mNoticeView.setText(show ? notice.getContent() : null);
    }
}
