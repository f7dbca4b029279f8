/*
 * Handles the reply to a verify request. Success needs code 0 and data that is Boolean true; then
 * the user info is refreshed, and FinishCallback with true shows a success toast and closes the
 * activity. Any other reply, or an error, shows the shared error toast and dismisses the loading
 * dialog.
 */
package app.profile;

import app.account.AccountManager;
import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

import com.ov.network.biz.entity.RespBody;

public final class VerifyCallback extends ResponseHandler {
    public final EditProfilePresenter owner;

    public VerifyCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody resp = (RespBody) result;
        // Data of a type other than Boolean fails the cast with ClassCastException.
        if (resp != null && resp.getCode() == 0  && resp.getData() != null && (Boolean) resp.getData()) {
            EditProfilePresenter presenter = owner;
            FinishCallback cb = new FinishCallback(presenter, true);
            AccountManager.refreshUserInfo(cb, false);
        } else {
            ToastUtils2.showErrorToast(owner.activity, ResourceManager.INSTANCE.getString("something_error"));
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        }
    }

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showErrorToast(owner.activity, ResourceManager.INSTANCE.getString("something_error"));
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
