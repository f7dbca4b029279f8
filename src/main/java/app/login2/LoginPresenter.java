/*
 * Holds the two readiness flags of a login: one is set after the strategy load, the other after
 * user info arrives. The login completes once both are true, whichever callback comes last.
 * Completion closes the loading dialog and shows a success toast. It then either finishes the
 * activity for a user with unknown gender or schedules further UI work.
 */
package app.login2;

import android.content.Intent;

import app.account.AccountManager;
import app.config.StrategyManager;
import app.beltanix.MatchUiRunnable;
import app.beltanix.VideoCallRunnable;
import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import app.url.BaseView2;
import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.login.mvp.IyhLoginAty;
import com.blankj.utilcode.util.ThreadUtils;

public final class LoginPresenter implements BaseView2 {
    public boolean isUserInfoReady = false;
    public boolean isSdkReady = false;
    public IyhLoginAty view;
    public boolean guideShown = false;

    public LoginPresenter(IyhLoginAty view2) {
        this.view = view2;
    }

    public static void checkLoginComplete(LoginPresenter presenter) {
        // Both callbacks call this method. The first caller finds one flag still false and returns
        // without doing anything.
        if (presenter.isUserInfoReady && presenter.isSdkReady) {
            LoadingDialog.init(presenter.view);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
            ToastUtils2.showInfoToast(presenter.view, ResourceManager.INSTANCE.getString("login_success"));
            
            if (AccountManager.isGenderUnknown()) {
                AccountManager.accountInfo.setFirstRegister(true);
                presenter.finishLogin(false);
            } else {
                 MatchUiRunnable uiRunnable = new MatchUiRunnable(presenter, 1);
                 // The runnable is posted on the main thread after 2500 ms. It is also passed,
                 // inside a VideoCallRunnable, to the tab-config request.
                 ThreadUtils.getMainHandler().postDelayed(uiRunnable, 2500);
                 StrategyManager.fetchTabConfig(new VideoCallRunnable(1, presenter, uiRunnable));
            }
        }
    }

    public final void finishLogin(boolean goHome) {
        // With false, only the login activity is closed and no home screen is started.
        if (goHome) {
            Intent intent = new Intent(view, IyhHomeAty.class);
            view.startActivity(intent);
        }
        view.finish();
    }
}
