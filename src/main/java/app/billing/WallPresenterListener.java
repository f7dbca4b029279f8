/*
 * Keeps the wall presenter for a MoreDialog listener; no listener method is overridden here.
 */
package app.billing;

import app.ui.report.MoreDialog;

public final class WallPresenterListener implements MoreDialog.Listener {
    public final SimpleWallPresenter presenter;

    public WallPresenterListener(SimpleWallPresenter presenter) {
        this.presenter = presenter;
    }
}
