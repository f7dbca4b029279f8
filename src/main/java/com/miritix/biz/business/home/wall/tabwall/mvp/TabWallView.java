/*
 * Shows a tab strip over a ViewPager2. In right-to-left locales the pager is mirrored and given an
 * RtlPageTransformer, and in review packages the tab strip is hidden. Both checks run once in the
 * constructor, so later changes to the locale or strategy do not affect a view already built.
 */
package com.miritix.biz.business.home.wall.tabwall.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.config.StrategyManager;
import app.url.BaseView2;

import com.google.android.material.tabs.TabLayout;
import com.ixrorex.chat.R;

import tab.RtlPageTransformer;
import app.presenter.TabWallPresenter;

import java.util.Locale;

public class TabWallView extends FrameLayout {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public TabWallView(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fgm_tab_wl, this);

        tabLayout = view.findViewById(R.id.sliding_tab);
        viewPager = view.findViewById(R.id.vp2);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // A 180 degree turn around the Y axis mirrors the whole pager on screen, including the
            // direction its pages slide.
            viewPager.setRotationY(180);
            viewPager.setPageTransformer(new RtlPageTransformer());
        }

        // Review packages see only the pager, with no tabs to switch pages.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            tabLayout.setVisibility(GONE);
        } else {
            tabLayout.setVisibility(VISIBLE);
        }
    }

    public void setPresenter(BaseView2 presenter) {
        TabWallPresenter presenter1 = (TabWallPresenter) presenter;

    }
}
