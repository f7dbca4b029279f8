/*
 * Mirrors an AppBarLayout's vertical offset into the expanded and collapsed flags of the
 * ContentWrapper passed to the constructor.
 */
package app.scroll;

import app.scroll.api.AppBarStateListener;
import app.scroll.content.ContentWrapper;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AppBarStateListener state;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        ContentWrapper l = (ContentWrapper) this.state;

        l.appBarExpanded = i >= 0;
        // Offsets run from 0 down to minus the scroll range; with range 200, offset -200 gives 200
        // + -200 = 0, so collapsed.
        l.appBarCollapsed = appBarLayout.getTotalScrollRange() + i <= 0;

    }

    public AppBarOffsetListener(ContentWrapper state) {
        this.state = state;
    }
}
