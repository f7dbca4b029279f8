/*
 * Keeps a UserCenterHeader for a home event hub VIP callback and adds no methods of its own.
 */
package app.usercenter;

import app.events.HomeEventHub;

public final class PresenterRefreshListener implements HomeEventHub.VipCallback {
    public final UserCenterHeader presenter;

    public PresenterRefreshListener(UserCenterHeader presenter) {
        this.presenter = presenter;
    }


}
