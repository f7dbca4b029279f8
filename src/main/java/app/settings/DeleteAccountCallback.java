/*
 * Handles the delete-account response for a settings activity. Both success and error first
 * dismiss the loading dialog. Only a confirmed deletion clears the local account, user preferences
 * and IM session, then returns to the launcher. Every other outcome shows a "Delete Fail" toast.
 */
package app.settings;

import android.content.Intent;

import app.account.AccountManager;
import app.common.ResponseHandler;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import app.upload.PreferencesHelper;
import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.launcher.IyhLauncherAty;
import com.ov.network.biz.entity.RespBody;

import io.rong.imkit.RongIM;

public final class DeleteAccountCallback extends ResponseHandler {
    public final BaseAty activity;

    public DeleteAccountCallback(BaseAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody body = (RespBody)result;
        // init is called before dismiss in both paths, so the helper is bound to this activity
        // before it is used.
        LoadingDialog.init(this.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        // Deletion counts as confirmed only for code 0 with a Boolean true payload; false, null or
        // a non-zero code goes to the failure toast.
        if (body != null && body.getCode() == 0 && body.getData() != null && (Boolean)body.getData()) {
            AccountManager.accountInfo = null;
            // Clears every stored user preference before the IM logout, so nothing from the
            // deleted account survives a restart.
            PreferencesHelper.getUserPreferences(activity).edit().clear().apply();
            RongIM.getInstance().logout();
            try {
                Intent intent = new Intent(this.activity, IyhLauncherAty.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which removes activities above the
                // launcher if one is already in the stack.
                intent.addFlags(67108864);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                // A launch failure is only printed; the account data is already cleared by then.
                e.printStackTrace();
            }
        } else {
            ToastUtils2.showErrorToast(this.activity, "Delete Fail");
        }

    }

    @Override
    public final void onError(Throwable throwable) {
        LoadingDialog.init(this.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        ToastUtils2.showErrorToast(this.activity, "Delete Fail");
    }
}
