/*
 * Shows a broadcaster wall: a horizontal tab strip above a ViewPager with one TabWallFragment per
 * tag from the strategy, plus an optional rank entry. onCreateView starts the shared status
 * poller, and onHiddenChanged stops it or restarts it. Tab clicks (WallTabListener) and page
 * swipes (WallPageChangeListener) both go through selectTag, which uses currentTitle to ignore a
 * repeat of the current selection.
 */
package app.listener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miritix.base.App;
import com.miritix.base.mvp.interfaces.BaseMvpFgm;
import com.miritix.biz.business.home.wall.contract.WallContract;
import com.miritix.biz.business.home.wall.mode.WallModelImpl;
import com.miritix.biz.business.home.wall.presenter.WallPresenterImpl;
import com.ov.base.strategy.Strategy;
import com.ov.network.biz.entity.CommonBean2;
import com.ixrorex.chat.R;

import app.base.WallPagerAdapter;
import app.config.StrategyManager;
import app.events.HomeEventHub;
import app.recycler.GridSpacingDecoration;
import app.ui.StatusBarUtils;
import app.wall.TabWallFragment;

import java.util.ArrayList;
import java.util.List;

public class WallFragment extends BaseMvpFgm<WallPresenterImpl, WallModelImpl> implements WallContract.WallView {

    public ViewPager viewPager;
    public RecyclerView tabRecycler;
    public List<Strategy.BroadcasterWallTagListDTO> tags;
    public WallTabAdapter tabAdapter;
    public Context context;
    public FrameLayout rankContainer;
    /**
     * Pages built from the tag list, in tag order, so an index into tags is also a pager index.
     */
    public ArrayList tagItems = new ArrayList();


    @Override
    public String getPageName() {
        return "WallFgm";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View mRootView = inflater.inflate(R.layout.fgm_wl, null);
        viewPager = mRootView.findViewById(R.id.view_pager);
        tabRecycler = mRootView.findViewById(R.id.title_rc);
        rankContainer = mRootView.findViewById(R.id.rank);
        PopularAnchorPoller.Holder.instance.updatePolling(0);
        int statusBarHeight0 = StatusBarUtils.getStatusBarHeight(App.instance);
        mRootView.setPadding(0, statusBarHeight0, 0, 0);
        // Replaces the hub's home listener with one that wraps this fragment's context and rank
        // container.
        HomeEventHub.getInstance().homeListener = new ActivityHolder.HomeListenerImpl(new ActivityHolder(context, rankContainer));

        StrategyManager manager = StrategyManager.Holder.instance;
        // The rank entry is shown and made clickable when either strategy flag is set; otherwise
        // it takes no space.
        if (manager.getStrategy().isIsReviewPkg()
                || manager.getStrategy().isIsShowBroadcasterRank()
        ) {
            rankContainer.setVisibility(View.VISIBLE);
            rankContainer.setOnClickListener(new RankClickListener(this));
        } else {
            rankContainer.setVisibility(View.GONE);
        }
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PopularAnchorPoller.Holder.instance.updatePolling(2);
        } else {
            PopularAnchorPoller.Holder.instance.updatePolling(1);
        }
    }

    @Override
    public void loadData() {
        mPresenter.loadData(null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showStrategy(Strategy strategyBean) {
        tags = strategyBean.getBroadcasterWallTagList();
        // Pages are built only once: a later strategy delivery returns here because tagItems is
        // already filled, and a null tag list builds nothing.
        if (tagItems.size() != 0 || tags == null) {
            return;
        }
        for (Strategy.BroadcasterWallTagListDTO tag : tags) {
            ArrayList items = this.tagItems;
            // Only the tag name goes into the page's tag object; the other three constructor
            // arguments are empty strings.
            CommonBean2.IyhTag iyhTag = new CommonBean2.IyhTag(tag.getTagName(), "", "", "");
            List<String> subTagList = tag.getSubTagList();
            TabWallFragment page = new TabWallFragment();
            page.iyhTag = iyhTag;
            page.tags = subTagList;
            items.add(page);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabAdapter = new WallTabAdapter(getContext(), tags);
        tabRecycler.setLayoutManager(linearLayoutManager);
        // The spacing decoration is given the tag count.
        tabRecycler.addItemDecoration(new GridSpacingDecoration(tags.size()));
        tabRecycler.setAdapter(tabAdapter);

        // The pager and the first-tag selection are set up only while an activity is attached, but
        // the tab adapter and both listeners are wired in every case.
        if (getActivity() != null) {
            viewPager.setAdapter(new WallPagerAdapter(getChildFragmentManager(), tagItems));
            // Keeps up to three pages on each side of the current one alive instead of destroying
            // them.
            viewPager.setOffscreenPageLimit(3);
            if (tags != null && tags.size() > 0) {
                // Since currentTitle starts empty, this first call passes the repeat check unless
                // the title itself is empty.
                selectTag(tags.get(0).getTagName());
            }
        }
        tabAdapter.itemClickCallback = new WallTabListener(this);
        viewPager.addOnPageChangeListener(new WallPageChangeListener(this));
    }

    public String currentTitle = "";

    /**
     * Moves the pager to the tag whose show title equals the given title; a title equal to
     * currentTitle returns at once.
     */
    public final void selectTag(String title) {
        if (TextUtils.equals(title, currentTitle)) return;
        // Updated before setCurrentItem, so when onPageSelected calls back here with the same
        // title, it returns instead of looping.
        currentTitle = title;
        for (Strategy.BroadcasterWallTagListDTO i : tags) {
            {
                String ii = i.getShowTitle();
                if (ii.equals(title)) {
                    int index = tags.indexOf(i);
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }
}
