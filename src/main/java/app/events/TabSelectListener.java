package app.events;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.widget.packa.IyhBottomTabLayout;

/**
 * Binds the home activity to IyhBottomTabLayout's tab selection listener type, keeping the
 * activity it was built with.
 */
public final class TabSelectListener implements IyhBottomTabLayout.OnTabSelectListener {
    public final IyhHomeAty activity;

    public TabSelectListener(IyhHomeAty aty) {
        activity = aty;
    }
}
