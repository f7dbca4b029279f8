/*
 * Handles the login response. A valid account stores its token and account info, then starts two
 * requests side by side: user info and the strategy load. Their callbacks set the presenter's
 * flags, which gate completion. Any error, non-zero code, missing data or invalid account shows a
 * toast and closes the loading dialog.
 */
package app.login2;

import com.ov.network.biz.entity.CommonBean;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.account.AccountManager;
import app.config.StrategyManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import com.ov.network.biz.entity.CommonBean.AccountInfo;
import com.ov.network.biz.entity.RespBody;
import network.EnvConfig;
import api.UserRequests;
import io.reactivex.disposables.Disposable;

public final class LoginResponseCallback extends ResponseHandler {
    public final LoginPresenter presenter;

    public LoginResponseCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showErrorToast(presenter.view, e.getMessage());
        LoadingDialog.init(presenter.view);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }

    @Override
    public final void onSuccess(Object res) {
        RespBody<CommonBean.AccountInfo> r = (RespBody<CommonBean.AccountInfo>) res;
        if (r != null) {
            // A non-zero code shows a toast, using the server message when one is present.
            if (r.getCode() != 0) {
                ToastUtils2.showWarnToast(presenter.view, r.getMsg() != null ? r.getMsg() : "Error");
            } else if (r.getData() != null) {
                CommonBean.AccountInfo data = r.getData();
                // An invalid account shows the failure string and closes the dialog at once,
                // without storing anything.
                if (!data.isValid()) {
                    ToastUtils2.showErrorToast(presenter.view, ResourceManager.INSTANCE.getString("login_fail"));
                    LoadingDialog.init(presenter.view);
                    LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
                    return;
                }
                String token = data.getToken();
                // The token and account info are set before the user-info request starts, because
                // that request's callback writes into AccountManager.accountInfo.
                EnvConfig.Holder.instance.token = token;
                AccountManager.accountInfo = data;
                AccountManager.saveAccountInfo(presenter.view, data);
                Disposable disposable = UserRequests.getUserInfo(data.getUserInfo().getUserId(), new UserInfoCallback(presenter));
                presenter.view.getDipContainer().add(disposable);
                // The loading dialog stays open on this path. It is closed later by the completion
                // check or by the user-info error handler.
                StrategyManager.Holder.instance.loadStrategy(new LoginCompleteListener(presenter));
                return;
            } else {
                ToastUtils2.showWarnToast(presenter.view, "Error");
            }
        }
        // Reached for a null body, a non-zero code or null data.
        LoadingDialog.init(presenter.view);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
