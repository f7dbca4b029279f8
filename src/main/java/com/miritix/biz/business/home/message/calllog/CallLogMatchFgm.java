/*
 * Shows the same stored call list as the other call log fragment, but binds CallLogByMatchMode as
 * its model and routes clicks through a named method. onCreateView wires the list, the empty panel
 * and a pull-to-refresh layout whose listener is a CallLogRefreshWrapper around this fragment,
 * then starts a refresh. Loads begin on refresh, on resume and from loadData. Each result arrives
 * in setData, which ends the refresh and either fills the adapter or shows the empty panel.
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
import app.home.callbacks.CallLogAdapter;
import app.home.callbacks.CallLogRefreshWrapper;
import app.calllog.CallLogPresenter;
import app.loader.ResourceManager;
import refresh.RefreshLayout;
import io.reactivex.disposables.Disposable;

import com.miritix.base.mvp.interfaces.BaseMvpFgm;
import com.miritix.biz.business.detail.mvp.IyhDetailAty;
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;
import com.miritix.biz.business.home.message.calllog.mode.CallLogByMatchMode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class CallLogMatchFgm extends BaseMvpFgm<CallLogPresenter, CallLogByMatchMode> implements ColllogContract.View2 {


    private View mView;
    private LinearLayout mErrorView;
    private AppCompatImageView mErrorImg;
    private AppCompatTextView mErrorTip;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private CallLogAdapter mAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up once and held in fields, so the other methods rely on
        // onCreateView having run first.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.iyh_fgm_call_log, null, false);
        mErrorView = mView.findViewById(R.id.error_view);
        mErrorImg = mView.findViewById(R.id.error_img);
        mErrorTip = mView.findViewById(R.id.error_tip);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CallLogAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // A method reference keeps the click logic in openDetail, which the static onItemClick
        // also reaches.
        mAdapter.itemClickCallback = this::openDetail;
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        // Load-more is off, so only pulling down starts a new load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new CallLogRefreshWrapper(this));
        // Refreshes at once so the list fills when first shown; onResume starts a load as well.
        mRefreshLayout.autoRefresh();
        return mView;
    }

    /**
     * Maps an adapter position to its row and opens the detail screen for that row's user id,
     * tagged with 615 instead of the 603 the other list uses.
     */
    private void openDetail(int pos) {
        CallLogVo vo = (CallLogVo) mAdapter.getItem(pos);
        String userId = vo.getData().userId;
        IyhDetailAty.startDetail(615, userId);
    }


    public void showDataEmptyView() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorImg.setImageResource(R.drawable.iyh_ic_list_empty_iyhh);
        mErrorTip.setText(ResourceManager.INSTANCE.getString("call_record_empty"));
    }

    // Invoked by the refresh listener when the list is pulled to refresh.
    public static void refreshFromLayout(CallLogMatchFgm fgm, SmartRefreshLayout layout) {
        fgm.refreshData(layout);
    }

    // Invoked when a call log item is clicked.
    public static void onItemClick(CallLogMatchFgm fgm, int position) {
        fgm.openDetail(position);
    }

    private void refreshData(SmartRefreshLayout refreshLayout) {
        mPresenter.loadCallLogs();
    }

    /**
     * Undoes showDataEmptyView by hiding the panel and clearing its image and text.
     */
    public void closeErrorView() {
        mErrorView.setVisibility(View.GONE);
        mErrorImg.setImageResource(0);
        mErrorTip.setText("");
    }

    @Override
    public String getPageName() {
        return "CallLogFgm";
    }

    @Override
    public void showError() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(List<CallLogVo> data) {
        // Reversing the model's oldest-first order shows the newest call at the top, so call times
        // 5, 9, 12 display as 12, 9, 5.
        Collections.reverse(data);
        mRefreshLayout.finishRefresh();
        mRecyclerView.scrollToPosition(0);
        // An empty result leaves the adapter's items as they were and only makes the empty panel
        // visible.
        if (data != null && !data.isEmpty()) {
            closeErrorView();
            mAdapter.setItems(data);
        } else {
            showDataEmptyView();
        }
    }

    @Override
    public void setDisposableData(Disposable disposable) {
        // Each subscription is kept in the base fragment's container, not in this class.
        getDipContainer().add(disposable);
    }


    @Override
    public void loadData() {
        mPresenter.loadCallLogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads, which picks up calls stored while away.
        mPresenter.loadCallLogs();
    }
}
