/*
 * Shows a two-column grid of anchor rows with pull-to-refresh and load-more, and mixes in banner
 * rows built from BannerManager.banners. setData and setBannerData edit the adapter's items list
 * in place and then notify the adapter. After each setData, the visible rows are passed to
 * PopularAnchorPoller, and a successful poll repaints only those rows. While attached, the view
 * holds the HomeEventHub freeListener slot: it takes the slot when it is free and releases it only
 * if it still holds it.
 */
package com.miritix.biz.business.home.wall.simplewall.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner2.BannerManager;
import callcard.CallCardManager;
import app.callback2.DelegatingCallback;
import app.config.StrategyManager;
import app.events.HomeEventHub;
import app.upload.PopularAnchorFactory;
import app.banner.AnchorWallAdapter;
import app.loader.ResourceManager;
import app.url.BaseView2;
import refresh.RefreshLayout;
import app.listener.PopularAnchorPoller;
import app.billing.CallbackAdapter;
import app.billing.SimpleWallPresenter;
import app.billing.WallDataChangeListener;
import app.billing.WallScrollListener;
import app.billing.WallSpanSizeLookup;
import app.billing.WallViewListener;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleWallView extends FrameLayout {
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    public AnchorWallAdapter adapter;
    public GridLayoutManager layoutManager;
    public SimpleWallPresenter presenter;

    /**
     * Identifies this wall to PopularAnchorPoller in both recordShown and fetchStatuses.
     */
    public String pageKey;

    /**
     * Kept in a field so the detach check can compare by identity.
     */
    private WallDataChangeListener wallDataChangeListener;

    public SimpleWallView(@NonNull Context context, String pageKey) {
        super(context);
        this.pageKey = pageKey;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fgm_sile_wal, this);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyLayout = view.findViewById(R.id.rl_empty);
        recyclerView = view.findViewById(R.id.recycler_view);

        ImageView emptyIv = view.findViewById(R.id.iv_empty);
        emptyIv.setImageDrawable(ResourceManager.INSTANCE.loadImage(getContext(), "iyh_ic_data_empty_iyhh.png"));

        adapter = new AnchorWallAdapter(getContext(), new WallViewListener(this));

        layoutManager = new GridLayoutManager(getContext(), 2);
        // 判断 当前Item 占几个单元格
        layoutManager.setSpanSizeLookup(new WallSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        wallDataChangeListener = new WallDataChangeListener(this);
        // This overwrites any listener another wall left in the shared slot; the attach and detach
        // hooks below keep the slot in step with the window.
        HomeEventHub.getInstance().freeListener = wallDataChangeListener;
        recyclerView.addOnScrollListener(new WallScrollListener(this));

        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshListener(new DelegatingCallback(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setupRefresh();
        refreshLayout.setLoadMoreListener(new CallbackAdapter(this));
        refreshLayout.autoRefreshAnimationOnly();
    }

    public final void refreshVisibleItems() {
        // Both are -1 (RecyclerView.NO_POSITION) when nothing is laid out, and the guard below
        // skips the poll in that case.
        final int first = layoutManager.findFirstVisibleItemPosition();
        final int last = layoutManager.findLastVisibleItemPosition();

        if (first >= 0 && last >= 0) {
            try {
                // The row slice and the notified range cover first to last. For example, first 2
                // and last 6 give rows 2 to 6 and a count of 5. The poller keeps a copy of the
                // rows, which a reload of the list leaves whole.
                List<CommonBean2.IyhAnchorPopular> visibleRows = new ArrayList(adapter.items.subList(first, last + 1));

                PopularAnchorPoller.Holder.instance.fetchStatuses(pageKey, visibleRows, new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        // Only a true result repaints the range; false leaves the rows as they
                        // are.
                        if (value) {
                            // The "refresh_status" payload reaches the adapter's payload bind, so
                            // each row can be updated in part instead of being fully rebound.
                            adapter.notifyItemRangeChanged(first, last - first + 1, "refresh_status");
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    public void setBannerData(List<CommonBean.BannerBean> bannerList) {
        // Called first so the refresh state ends even when an early return below is taken.
        refreshLayout.finishRefresh();

        // Review packages show no banners, and any banner rows already in the list stay where they
        // are.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            return;
        }
        // bannerList only decides whether to go on; the rows built below come from
        // BannerManager.banners.
        if (bannerList.isEmpty()) {
            return;
        }

        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }

        ArrayList items = adapter.items;

        // Banners whose position list holds 1 form the top row. Only types 1, 3 and 4 are taken,
        // and a type-3 banner also sets CallCardManager's bannerPic. A banner listing both 1 and 2
        // lands in both rows.
        final List<CommonBean.BannerBean> topBanners = new ArrayList<>();
        for (Object object : BannerManager.banners) {
            CommonBean.BannerBean bean = (CommonBean.BannerBean) object;
            List<Integer> position = bean.getPosition();
            if (position != null && !position.isEmpty() && position.contains(1)) {
                if (1 == bean.getType() || 4 == bean.getType()) {
                    topBanners.add(bean);
                }
                if (3 == bean.getType()) {
                    topBanners.add(bean);
                    CallCardManager.getInstance().bannerPic = bean.getPic();
                }
            }
        }
        // Same selection for position 2, which forms the middle row; the last type-3 banner seen
        // across both loops sets bannerPic.
        final List<CommonBean.BannerBean> midBanners = new ArrayList<>();
        for (Object object : BannerManager.banners) {
            CommonBean.BannerBean bean = (CommonBean.BannerBean) object;
            List<Integer> position = bean.getPosition();
            if (position != null && !position.isEmpty() && position.contains(2)) {
                if (1 == bean.getType() || 4 == bean.getType()) {
                    midBanners.add(bean);
                }
                if (3 == bean.getType()) {
                    midBanners.add(bean);
                    CallCardManager.getInstance().bannerPic = bean.getPic();
                }
            }
        }
        // Old banner rows are removed so that repeated calls replace banner rows instead of
        // stacking them; null items are kept.
        Iterator<CommonBean2.IyhAnchorPopular> iterator = items.iterator();
        while (iterator.hasNext()) {
            CommonBean2.IyhAnchorPopular item = iterator.next();
            if (item != null && item.isBanner()) {
                iterator.remove();
            }
        }

        // The size is taken after banner rows are stripped. Zero means there are no anchors and
        // blocks the middle banner.
        int itemCount = items.size();

        if (!topBanners.isEmpty()) {
            items.add(0, PopularAnchorFactory.buildPopularAnchor(topBanners));
        }

        if (itemCount > 0 && !midBanners.isEmpty()) {
            // Index 6 falls after the first six anchors, and becomes 7 when a top row sits at
            // index 0. The min keeps it inside the list: with top banners and 4 anchors there are
            // 5 rows, min(7, 4) gives 4, and the middle row goes before the last anchor.
            int position = topBanners.isEmpty() ? 6 : 7;
            items.add(Math.min(position, items.size() - 1), PopularAnchorFactory.buildPopularAnchor(midBanners));
        }
        // A full refresh, because rows were removed and inserted at several places.
        adapter.notifyDataSetChanged();
    }

    public void setData(List<CommonBean2.IyhAnchorPopular> userList) {
        emptyLayout.setVisibility(userList == null || userList.isEmpty() ? VISIBLE : GONE);
        // The adapter keeps the same list object that setBannerData edits. Clearing it also drops
        // banner rows, which come back only on the next setBannerData.
        adapter.items.clear();
        adapter.items.addAll(userList);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();

        PopularAnchorPoller.Holder.instance.recordShown(pageKey, userList);
        // the poller is handed the rows shown once the new list is laid out
        recyclerView.post(this::refreshVisibleItems);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, the slot is taken back only if no other listener holds it.
        if (HomeEventHub.getInstance().freeListener == null) {
            HomeEventHub.getInstance().freeListener = wallDataChangeListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching never removes another wall's listener from the slot.
        if (HomeEventHub.getInstance().freeListener == wallDataChangeListener) {
            HomeEventHub.getInstance().freeListener = null;
        }
        super.onDetachedFromWindow();
    }

    public void setPresenter(BaseView2 presenter) {
        // Any BaseView2 that is not a SimpleWallPresenter throws ClassCastException here.
        this.presenter = (SimpleWallPresenter) presenter;
    }
}
