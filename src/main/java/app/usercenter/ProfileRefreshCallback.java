/*
 * Finishes the avatar upload flow that AccountManager.refreshUserInfo reports back to. Whatever
 * Boolean result arrives, the loading dialog for the presenter's fragment activity is dismissed.
 */
package app.usercenter;

import android.webkit.ValueCallback;

import app.ui.LoadingDialog;

public final class ProfileRefreshCallback implements ValueCallback {
    public final UserCenterPresenterImpl presenter;

    public ProfileRefreshCallback(UserCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceiveValue(Object value) {
        Boolean result = (Boolean)value;
        LoadingDialog.init(this.presenter.fragment.getActivity());
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
