/*
 * Shows the friend list in a pull-to-refresh list and keeps each friend's online status current.
 * Creating the view starts an automatic refresh. The refresh listener reaches loadFriendList,
 * which asks the presenter's model for the list. The result comes back through setFriendListData,
 * which fills the adapter or shows the empty view. Status polling starts in onResume and stops in
 * onPause, and onHiddenChanged forwards to both. A status request is debounced for 500 ms, covers
 * a window of rows around the last visible one, and writes the fetched statuses into the adapter
 * items; mChatStatusLatestRefreshTs, set on each successful fetch, throttles polling.
 */
package com.miritix.biz.business.home.message.contacts;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritix.base.mvp.interfaces.BaseMvpFgm;
import com.miritix.biz.business.detail.mvp.IyhDetailAty;
import com.miritix.biz.business.home.message.contacts.contract.ContactsContract;
import com.miritix.biz.business.home.message.contacts.mode.ContactsMode;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import androidx.annotation.Keep;

import api.UserRequests;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.evaluation.ViewActionRunnable;

import contactlist.ContactsAdapter;
import contactlist.ContactsRefreshListener;

import presenter.ContactsFriendListListener;

import presenter.ContactsPresenterImpl;

import app.common.ResponseHandler;

import io.reactivex.disposables.CompositeDisposable;

import app.schedulers.IoScheduler;

import app.thread.ThreadPool;

@Keep
public class ContactsFgm extends BaseMvpFgm<ContactsPresenterImpl, ContactsMode> implements ContactsContract.ContactsView {
    private AppCompatImageView mErrorImg;
    private AppCompatTextView mErrorTip;
    private LinearLayout mErrorView;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ContactsAdapter mAdapter;

    private View mView;

    /**
     * Wall-clock time in ms of the last successful status fetch. It starts at 0, so the first
     * onResume always fetches, because now minus 0 is above 10000.
     */
    private long mChatStatusLatestRefreshTs = 0;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the polling runnable runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds at most the one pending debounced status task. It is cleared on every request and
     * disposed in onDestroy.
     */
    private CompositeDisposable mChatStatusRefreshDip = new CompositeDisposable();

    @Override
    public String getPageName() {
        return "ContactsFgm";
    }

    /**
     * Clearing cancels a task scheduled less than 500 ms ago, so a burst of calls ends in one
     * fetch that uses the last call's arguments.
     */
    public void refreshChatStatus(final int lastPosition, final int itemCount, final List<CommonBean.IyhFriend> data) {
        mChatStatusRefreshDip.clear();
        mChatStatusRefreshDip.add(IoScheduler.INSTANCE.scheduleDirect(() -> startChatStatusRefresh(lastPosition, itemCount, data), 500, TimeUnit.MILLISECONDS));
    }

    @Override
    public void loadData() {
        // loadFriendList does not read its argument, so this works even while mRefreshLayout is
        // still null before onCreateView.
        loadFriendList(mRefreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.iyh_fgm_contacts, null, false);
        mErrorView = (LinearLayout) mView.findViewById(R.id.error_view);
        mErrorImg = (AppCompatImageView) mView.findViewById(R.id.error_img);
        mErrorTip = (AppCompatTextView) mView.findViewById(R.id.error_tip);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ContactsAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for the tapped friend's user id; 604 is passed through as is.
        mAdapter.itemClickCallback = (pos) -> {
            IyhDetailAty.startDetail(604, ((CommonBean.IyhFriend)mAdapter.getItem(pos)).getUserId());
        };
        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.refresh_layout);
        // Load-more is off because the whole list arrives in one call. autoRefresh then fires the
        // listener set on the next line, which performs the first load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));
        mRefreshLayout.autoRefresh();
        return mView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Reversed by closeErrorView; setFriendListData picks between the two.
     */
    public void showDataEmptyView() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorImg.setImageResource(R.drawable.iyh_ic_list_empty_iyhh);
        mErrorTip.setText(ResourceManager.INSTANCE.getString("information_empty"));
    }

    /**
     * 由下拉刷新监听调用，重新加载好友列表
     */
    public static void refreshFriendList(ContactsFgm fgm, SmartRefreshLayout layout) {
        // The layout argument is passed along, but loadFriendList ignores it.
        fgm.loadFriendList(layout);
    }

    /**
     * Goes straight to the presenter's model instead of a presenter method. If the presenter no
     * longer has a view, the request is skipped and the refresh spinner is left running.
     */
    private void loadFriendList(RefreshLayout refreshView) {
        ContactsPresenterImpl presenter = (ContactsPresenterImpl) mPresenter;
        ContactsContract.ContactsView view = (ContactsContract.ContactsView) presenter.getView();
        if (view != null) {
            ((ContactsContract.ContactsModel) presenter.mModel).loadFriendListData(new ContactsFriendListListener(view));
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        // Cancels a debounced status task still waiting to run; the handler ticks were already
        // removed in onPause.
        mChatStatusRefreshDip.dispose();
        super.onDestroy();
    }

    /**
     * Showing or hiding a fragment through a transaction does not pause or resume it, so the
     * polling is started and stopped here by hand.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void setFriendListData(@Nullable ArrayList<CommonBean.IyhFriend> friendList) {
        // The spinner is finished for empty and non-empty results alike, and the list jumps back
        // to the top before the items are replaced.
        mRefreshLayout.finishRefresh();
        mRecyclerView.scrollToPosition(0);
        if (null == friendList || friendList.isEmpty()) {
            showDataEmptyView();
        } else {
            closeErrorView();
        }
        mAdapter.setItems(friendList);
    }

    /**
     * Reposts itself first so the 10 s cycle continues regardless of what follows. It only starts
     * the work when the last successful fetch is at least 10 s old: with a success at t=3 s, the
     * tick at 10 s sees 7 s and skips, while the tick at 20 s sees 17 s and runs.
     */
    private final Runnable mStatusRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 10000);
            long nowTs = System.currentTimeMillis();
            if (nowTs - mChatStatusLatestRefreshTs >= 10000) {
                ThreadPool.getInstance().execute(new ViewActionRunnable(ContactsFgm.this, 1));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a second onResume, for example through onHiddenChanged, from
        // starting a second chain of ticks.
        mHandler.removeCallbacks(mStatusRefreshRunnable);
        mHandler.postDelayed(mStatusRefreshRunnable, 10000);
        long nowTs = System.currentTimeMillis();
        // An immediate fetch happens only when the last success is more than 10 s old; otherwise
        // the first tick comes 10 s later.
        if (nowTs - mChatStatusLatestRefreshTs > 10 * 1000) {
            refreshChatStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks only; a debounced fetch already scheduled still runs.
        mHandler.removeCallbacks(mStatusRefreshRunnable);
    }

    public void refreshChatStatus() {
        // The adapter and the RecyclerView are both set in onCreateView, so a null adapter means
        // the view does not exist yet.
        if (mAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager mgr = mRecyclerView.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            refreshChatStatus(((LinearLayoutManager) mgr).findLastVisibleItemPosition(),
                    mAdapter.getItemCount(), mAdapter.getItems());
        }
    }

    /**
     * 用于显示用户在线状态的刷新
     */
    private void startChatStatusRefresh(int lastPosition, int itemCount, List<CommonBean.IyhFriend> data) {
        // Runs on the IO scheduler after the 500 ms debounce. lastPosition is -1 when no row is
        // visible, which ends the attempt.
        int dataLen = data.size();
        if (dataLen <= 0) {
            return;
        }
        if (0 > lastPosition) {
            return;
        }
        int memberCount = dataLen;
        int showCount = 10;
        int preDataCount = 2;
        int backDataCount = 2;

        // The window spans 12 rows above the last visible one and 2 rows below it. With
        // lastPosition 20 and 30 items, rows 8 through 22 are queried, 15 ids in all; with
        // lastPosition 3 and 4 items, -9 clamps to 0 and 6 clamps to 4, giving rows 0 through 3.
        int indexStart = lastPosition - showCount - preDataCount;
        int IndexEnd = lastPosition + backDataCount + 1;
        if (indexStart < 0) {
            indexStart = 0;
        }
        if (IndexEnd >= memberCount) {
            IndexEnd = memberCount;
        }
        // After clamping, only the middle test can still fail, when the window is empty, such as
        // when lastPosition lies 12 or more past the end of the list.
        if (indexStart < 0
                || indexStart >= IndexEnd
                || IndexEnd > memberCount) {
            return;
        }

        // Any exception, such as an IndexOutOfBoundsException from subList, silently drops this
        // attempt and leaves the timestamp unchanged.
        try {
            List<CommonBean.IyhFriend> sendMembers = data.subList(indexStart, IndexEnd);
            final ArrayList<String> userIds = new ArrayList<>();
            for (CommonBean.IyhFriend groupMem : sendMembers) {
                // Rows without a user id are left out of the request.
                if (TextUtils.isEmpty(groupMem.getUserId())) {
                    continue;
                }
                userIds.add(groupMem.getUserId());
            }
            refreshChatStatus(userIds);
        } catch (Exception ignored
        ) {

        }
    }

    /***
     * 刷新用户在线状态信息
     * @param userIds 需要更新的用户id
     */
    private void refreshChatStatus(ArrayList<String> userIds) {
        // No request is made for an empty id list, so the timestamp stays old and the next tick
        // tries again.
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        UserRequests.fetchUsersStatus(userIds.toArray(new String[0]), new ResponseHandler() {

            @Override
            public final void onSuccess(@Nullable Object o) {
                RespBody data = (RespBody) o;
                // Only code 0 with a non-null payload counts as success. The new timestamp makes
                // the ticks skip for the next 10 s, while errors leave it unchanged.
                if (data != null && data.getCode() == 0 && data.getData() != null) {
                    mChatStatusLatestRefreshTs = System.currentTimeMillis();
                    // The payload is cast unchecked to a map from user id to status string.
                    autoRefreshChatStatus((HashMap<String, String>) data.getData());
                }
            }

            @Override
            public final void onError(@NonNull Throwable t) {

            }
        });
    }

    /**
     * 刷新在线状态
     */
    public void autoRefreshChatStatus(HashMap<String, String> statusMap) {
        // Every adapter item whose id maps to a non-null status is updated, and rows outside the
        // queried window keep their old status. notifyDataSetChanged then rebinds all rows.
        if (mAdapter == null) {
            return;
        }
        for (CommonBean.IyhFriend friend : mAdapter.getItems()) {
            if (statusMap.containsKey(friend.getUserId())) {
                String status = statusMap.get(friend.getUserId());
                if (status == null) {
                    continue;
                }
                friend.setOnlineStatus(status);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passing resource 0 clears the image, so the empty view is fully reset before it is hidden.
     */
    public void closeErrorView() {
        mErrorView.setVisibility(View.GONE);
        mErrorImg.setImageResource(0);
        mErrorTip.setText("");
    }

}
