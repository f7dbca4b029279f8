/*
 * Stops the wall view's pull-to-refresh indicator once a load reports its Boolean outcome.
 */
package app.billing;

import android.webkit.ValueCallback;

import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;

public final class RefreshCallback implements ValueCallback {
    public final SimpleWallView view;

    public RefreshCallback(SimpleWallView view) {
        this.view = view;
    }

    @Override
    public final void onReceiveValue(Object show) {
        Boolean status = (Boolean) show;
        // Runs for both true and false outcomes, so the indicator stops either way.
        view.refreshLayout.finishRefresh();
    }

}
