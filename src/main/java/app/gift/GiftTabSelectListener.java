/*
 * Keeps the tab markers in step with the selection. Selecting a tab calls updateTabDot with true
 * and unselecting calls it with false, so each switch updates both the new tab and the old one.
 * Reselecting a tab changes nothing.
 */
package app.gift;

import com.miritix.biz.manager.gift.GiftViewTabLayout;
import com.google.android.material.tabs.TabLayout;

public final class GiftTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final GiftViewTabLayout tabLayout;

    public GiftTabSelectListener(GiftViewTabLayout layout) {
        tabLayout = layout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        GiftViewTabLayout.updateTabDot(tabLayout, tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        GiftViewTabLayout.updateTabDot(tabLayout, tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
