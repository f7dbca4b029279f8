package login;

import android.view.View;

import app.login2.LoginPresenter;

/**
 * The login screen's parts: its view and its presenter.
 */
public final class LoginFlow {
    public View view;
    public LoginPresenter presenter;
}
