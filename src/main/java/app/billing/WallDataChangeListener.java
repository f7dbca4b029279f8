/*
 * Redraws every row of the wall list when a free-user event arrives, so each row's content is
 * bound again.
 */
package app.billing;

import app.events.HomeEventHub;
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;

public final class WallDataChangeListener implements HomeEventHub.FreeCallback {
    public final SimpleWallView view;

    public WallDataChangeListener(SimpleWallView view) {
        this.view = view;
    }

    @Override
    public final void onFreeUser() {
        this.view.adapter.notifyDataSetChanged();
    }
}
