/*
 * Shows the stored call history as a scrolling list in a fragment, with an empty-state panel when
 * there is nothing to show. onCreateView builds the list and the pull-to-refresh layout and starts
 * an automatic refresh. Refreshes, resumes and loadData each ask the presenter for call logs.
 * Results come back through setData, which ends the refresh, flips the order and either fills the
 * adapter or shows the empty panel.
 */
package com.miritix.biz.business.home.message.calllog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Keep;
import app.call.video.GiftAskCallbacks;
import app.home.callbacks.CallLogAdapter;
import app.calllog.CallLogPresenter;
import app.loader.ResourceManager;
import refresh.RefreshLayout;
import io.reactivex.disposables.Disposable;

import com.miritix.base.mvp.interfaces.BaseMvpFgm;
import com.miritix.biz.business.detail.mvp.IyhDetailAty;
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;
import com.miritix.biz.business.home.message.calllog.mode.ColllogMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class CallLogFgm extends BaseMvpFgm<CallLogPresenter,ColllogMode> implements ColllogContract.View2 {


    private View mView;
    private LinearLayout mErrorView;
    private AppCompatImageView mErrorImg;
    private AppCompatTextView mErrorTip;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private CallLogAdapter mAdapter;


    @Override
    public String getPageName() {
        return "CallLogFgm";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.iyh_fgm_call_log, null, false);
        // Views are looked up once and kept in fields, so every later method assumes onCreateView
        // has already run.
        mErrorView = mView.findViewById(R.id.error_view);
        mErrorImg = mView.findViewById(R.id.error_img);
        mErrorTip = mView.findViewById(R.id.error_tip);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CallLogAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // A click looks up the clicked row's entity and opens the detail screen for its user id,
        // passing 603 where the match list passes 615.
        mAdapter.itemClickCallback = position -> {
            CallLogVo vo = (CallLogVo) mAdapter.getItem(position);
            String userId = vo.getData().userId;
            IyhDetailAty.startDetail(603, userId);
        };
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        // Loading more at the bottom is turned off, so only pulling down starts a load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshListener(new GiftAskCallbacks(this));

        // Starts a refresh right away so the list fills on first display, on top of the load that
        // onResume also starts.
        mRefreshLayout.autoRefresh();
        return mView;
    }


    @Override
    public void showError() {

    }

    public void showDataEmptyView() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorImg.setImageResource(R.drawable.iyh_ic_list_empty_iyhh);
        mErrorTip.setText(ResourceManager.INSTANCE.getString("call_record_empty"));
    }

    // Invoked by the refresh listener when the list is pulled to refresh.
    public static void refreshFromLayout(CallLogFgm fgm, SmartRefreshLayout layout) {
        fgm.refreshData(layout);
    }

    private void refreshData(SmartRefreshLayout refreshLayout) {
        mPresenter.loadCallLogs();
    }

    /**
     * Hides the panel and clears its image and text, so an earlier empty state does not linger
     * once rows arrive.
     */
    public void closeErrorView() {
        mErrorView.setVisibility(View.GONE);
        mErrorImg.setImageResource(0);
        mErrorTip.setText("");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(List<CallLogVo> data) {
        // The model sorts by call time ascending, so reversing puts the newest call first: times
        // 100, 200, 300 are shown as 300, 200, 100.
        Collections.reverse(data);
        // The spinner is stopped on every result, empty or not, and the list jumps back to the top
        // row.
        mRefreshLayout.finishRefresh();
        mRecyclerView.scrollToPosition(0);
        if (data != null && !data.isEmpty()) {
            closeErrorView();
            mAdapter.setItems(data);
        } else {
            showDataEmptyView();
        }
    }

    @Override
    public void setDisposableData(Disposable disposable) {
        // Each subscription goes into the base fragment's container rather than a field of this
        // class.
        getDipContainer().add(disposable);
    }


    @Override
    public void loadData() {
        mPresenter.loadCallLogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, so calls stored while away
        // show up.
        mPresenter.loadCallLogs();
    }
}
