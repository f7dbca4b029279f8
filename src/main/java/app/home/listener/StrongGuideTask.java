package app.home.listener;

import api.UserRequests;

/**
 * Fetches the strong-guide info; HomeGuideCallback shows the guide dialog when there is one.
 */
public final class StrongGuideTask implements Runnable {
    public final HomePresenter presenter;

    public StrongGuideTask(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        UserRequests.fetchUserProfile(new HomeGuideCallback(presenter));
    }
}
