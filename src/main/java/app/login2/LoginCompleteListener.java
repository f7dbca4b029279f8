/*
 * Marks the strategy load as done on both success and failure, so a failed load never blocks
 * login. It then lets LoginPresenter finish once user info is also ready.
 */
package app.login2;

import app.config.StrategyManager;

public final class LoginCompleteListener implements StrategyManager.LoadCallback {
    public final LoginPresenter presenter;

    public LoginCompleteListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure() {
        presenter.isSdkReady = true;
        LoginPresenter.checkLoginComplete(presenter);
    }

    @Override
    public final void onSuccess() {
        presenter.isSdkReady = true;
        LoginPresenter.checkLoginComplete(presenter);
    }
}
