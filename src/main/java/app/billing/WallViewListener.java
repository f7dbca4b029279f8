/*
 * Holds the wall view for the adapter's action listener; no action method is overridden here.
 */
package app.billing;

import app.banner.AnchorWallAdapter;
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;

public final class WallViewListener implements AnchorWallAdapter.WallActionListener {
    public final SimpleWallView view;

    public WallViewListener(SimpleWallView view) {
        this.view = view;
    }

}
