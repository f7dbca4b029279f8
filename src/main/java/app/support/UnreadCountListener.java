package app.support;

import app.event.BlockedUsers;
import io.rong.imkit.manager.UnReadMessageManager;

/**
 * The count of unread private messages goes to the badge of the home screen's message tab.
 */
public final class UnreadCountListener implements UnReadMessageManager.IUnReadMessageObserver {
    @Override
    public void onCountChanged(int count) {
        BlockedUsers.tabBadge.accept(count);
    }
}
