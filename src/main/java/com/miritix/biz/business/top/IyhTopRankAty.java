/*
 * Shows up to three rank lists as tabs in a ViewPager, one tab for each fragment the model
 * delivers. loadData asks the presenter's model for the lists, and each list arrives through one
 * of the three View callbacks. That callback adds the fragment and its title to the shared lists
 * and sets its loaded flag. initData builds the adapter only once all three flags are true, so the
 * tabs appear together whatever the arrival order, and pagerSet limits setup to one run. In the
 * review-package path the couple list is never requested, so its flag is set before loading
 * starts.
 */
package com.miritix.biz.business.top;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.top.callback.TopListCallback;
import app.top.callback.TopMessageCallback;
import app.top.callback.TopInfoCallback;
import app.top.callback.TopPageListCallback;
import app.top.callback.TopNoticeCallback;
import app.top.callback.TopRankPageCallback;
import app.top.callback.TopStringCallback;
import app.top.callback.TopDefaultContract;
import app.top.callback.TopRankCallback;
import app.config.StrategyManager;
import app.call.video.NavClickListener;
import app.loader.ResourceManager;
import app.pagelog.PageLogConfig;
import pager.TitledPagerAdapter;
import app.rank.CoupleRankFragment;
import app.rank.TopRankFragment;
import app.ui.StatusBarUtils;
import viewstyle.ViewStyler;

import com.miritix.base.mvp.BaseMvpActivity;
import com.miritix.biz.business.log.IYeahLogPageEventBean;
import com.miritix.biz.business.top.contract.TopContract;
import com.miritix.biz.business.top.mode.TopModelImpl;
import com.google.android.material.tabs.TabLayout;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public class IyhTopRankAty extends BaseMvpActivity<TopDefaultContract, TopModelImpl> implements TopContract.View {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Pages for the adapter, kept index-aligned with rankTitles: each callback adds to both lists
     * at the same position.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public TabLayout tabLayout;
    public AppCompatTextView monthTitle;
    public ViewPager viewPager;
    public ArrayList rankTitles = new ArrayList();
    public boolean charmLoaded = false;  // 魅力榜是否加载完
    public boolean richLoaded = false;  // 土豪榜是否加载完
    public boolean coupleLoaded = false;  // cp榜是否加载完
    /**
     * Set once the adapter has been attached, so a later callback cannot build a second adapter.
     */
    public boolean pagerSet = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys are the same tags the charm and rich callbacks pass to setLogPageTag, which
        // ties each fragment to its page-log event.
        PageLogConfig.pageEvents.put("CommonTopRankFgm_charm", new IYeahLogPageEventBean("rank", "charm", null, null));
        PageLogConfig.pageEvents.put("CommonTopRankFgm_rich", new IYeahLogPageEventBean("rank", "rich", null, null));
        StatusBarUtils.makeStatusBarTransparent(this);
        setContentView(R.layout.iyh_activity_top_rank);
        final View back = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.title_tab);
        monthTitle = findViewById(R.id.tv_month_title);
        ViewStyler.applyIconDirection(findViewById(R.id.iv_back_icon));
        viewPager = findViewById(R.id.vp);
        back.setOnClickListener(new NavClickListener(this, 5));
    }

    @Override
    public final void setMonthTitle(String month) {
        // An empty month leaves whatever text the view already shows.
        if (!month.isEmpty() && monthTitle != null) {
            monthTitle.setText(month);
        }
    }

    @Override
    public final void onCharmRankLoaded(TopRankFragment charmRankFgm) {
        if (charmRankFgm != null) {
            charmRankFgm.setLogPageTag("CommonTopRankFgm_charm");
            // Inserted at index 0 in both lists so the charm tab is always first, even when it
            // arrives after the rich or couple list; rich and couple are appended, so their order
            // follows arrival order.
            fragments.add(0, charmRankFgm);
            rankTitles.add(0, ResourceManager.INSTANCE.getString("rank_charm"));
        }

        // The flag is set even for a null fragment, so a missing list does not stop the other tabs
        // from appearing.
        charmLoaded = true;
        initData();
    }

    @Override
    public final void onRichRankLoaded(TopRankFragment richRankFgm) {
        if (richRankFgm != null) {
            richRankFgm.setLogPageTag("CommonTopRankFgm_rich");
            fragments.add(richRankFgm);
            rankTitles.add(ResourceManager.INSTANCE.getString("rank_rich"));
        }

        richLoaded = true;
        initData();
    }

    @Override
    public final void onCoupleLoaded(CoupleRankFragment coupleRankFgm) {
        coupleLoaded = true;
        if (coupleRankFgm != null) {
            fragments.add(coupleRankFgm);
            rankTitles.add(ResourceManager.INSTANCE.getString("couple"));
        }
        coupleLoaded = true;
        initData();
    }

    /**
     * mark 是否初始化过 防止多次初始化
     */
    public final void initData() {
        // Waits for all three callbacks: for example, after charm and rich arrive, coupleLoaded is
        // still false and nothing is built until the couple callback fires.
        if (!coupleLoaded || !charmLoaded || !richLoaded || pagerSet) {
            return;
        }

        // When every callback delivered null there is nothing to show; pagerSet stays false and
        // the pager keeps no adapter.
        if (rankTitles.isEmpty()) {
            return;
        }
        pagerSet = true;
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), fragments, rankTitles);
        try {
            // Keeps every page alive off screen: with three tabs the limit is 3, so switching tabs
            // does not recreate the fragments.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            viewPager.setAdapter(adapter);
            if (rankTitles != null) {
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadData() {
        // Both branches read the view from the presenter; if it is null no request is made, the
        // remaining flags stay false and the pager is never built.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            // 审核包只加载魅力榜和土豪榜，不加载cp榜
            coupleLoaded = true;
            // coupleLoaded was set just above, before any request, so initData needs only the two
            // review callbacks to finish.
            TopDefaultContract presenter = mPresenter;
            TopContract.View view = presenter.getView();
            if (view != null) {
                // The boolean selects which of the two review lists is fetched, and each request
                // gets its own pair of callback wrappers around the view.
                presenter.mModel.loadReviewRankData(true, new TopPageListCallback(view), new TopNoticeCallback(view));
                presenter.mModel.loadReviewRankData(false, new TopRankPageCallback(view), new TopStringCallback(view));
            }
        } else {
            TopDefaultContract presenter = mPresenter;
            TopContract.View view = presenter.getView();
            if (view != null) {
                // Three independent requests whose callbacks may arrive in any order, which is why
                // initData checks all three flags.
                presenter.mModel.loadAnchorRankData(new TopListCallback(view), new TopMessageCallback(view));
                presenter.mModel.loadUserRankData(new TopRankCallback(view));
                presenter.mModel.loadCoupleData(new TopInfoCallback(view));
            }
        }
    }

}
