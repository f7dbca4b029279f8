/*
 * Handles taps on the bottom tab bar: it reads the tapped tab's index and name from view tags,
 * ignores a tap on the tab that is already current, and marks the new tab current in
 * IyhBottomTabLayout. When the layout has a listener, that listener is cast to TabSelectListener,
 * and its home activity's pager and IM-page flag are updated.
 */
package com.miritix.biz.widget.packa;

import android.view.View;

import com.miritix.biz.business.home.IyhHomeAty;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import app.events.TabSelectListener;

public final class TabClickListener implements View.OnClickListener {
    public final IyhBottomTabLayout layout;

    public TabClickListener(IyhBottomTabLayout iyhBottomTabLayout) {
        this.layout = iyhBottomTabLayout;
    }

    @Override
    public final void onClick(View view) {
        // Each tab view must carry an Integer under bottom_tab_index and a String under
        // bottom_tab_name, or these casts fail.
        final int intValue = (Integer) view.getTag(R.id.bottom_tab_index);
        final String tag = (String) view.getTag(R.id.bottom_tab_name);
        if (intValue == this.layout.currentTab) {
            return;
        }
        this.layout.setCurrentTab(intValue);
        IyhBottomTabLayout.OnTabSelectListener listener = this.layout.listener;
        if (listener != null) {
            // The listener must be a TabSelectListener, or this cast fails.
            TabSelectListener tabSelectListener = (TabSelectListener) listener;
            IyhHomeAty activity = tabSelectListener.activity;
            if (intValue != activity.viewPager.getCurrentItem()) {
                // Switches the page without animation. onTabToMineChanged runs only when the page
                // actually changed.
                activity.viewPager.setCurrentItem(intValue, false);
                activity.onTabToMineChanged(tag);
            }
            // The IM-page flag is true only when the tab name equals the resource string
            // "message", and it is set whether or not the page changed.
            if(tag.equals(ResourceManager.INSTANCE.getString("message"))){
                tabSelectListener.activity.setImPage(true);
            }else{
                tabSelectListener.activity.setImPage(false);
            }
        }
    }
}
