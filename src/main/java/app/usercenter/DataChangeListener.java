/*
 * When the home event hub reports a free user, only the header adapter's item at position 2 is
 * redrawn.
 */
package app.usercenter;

import app.events.HomeEventHub;

public final class DataChangeListener implements HomeEventHub.FreeCallback {
    public final UserCenterHeader presenter;

    public DataChangeListener(UserCenterHeader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFreeUser() {
        this.presenter.adapter.notifyItemChanged(2);
    }
}
