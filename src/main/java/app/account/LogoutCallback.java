/*
 * Handles the server reply to a logout request started from an activity. Both outcomes first
 * dismiss the loading dialog. A failure, or a reply with a non-zero code or null data, shows the
 * "logout_failed" toast and reports false. A good reply clears local session state through
 * AccountManager.logout2 and reports true. The callback is optional and is skipped when null.
 */
package app.account;

import android.content.Context;
import android.webkit.ValueCallback;

import com.miritix.base.view.BaseAty;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.settings.LogoutResultCallback;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

public final class LogoutCallback extends ResponseHandler {
    public final Context context;

    public final ValueCallback callback;

    public LogoutCallback(BaseAty baseAty, LogoutResultCallback callback) {
        this.context = baseAty;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // The dialog helper is initialised with this context before dismiss in both paths. The
        // dialog is gone before the toast and the callback run.
        LoadingDialog.init(context);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        ToastUtils2.showErrorToast(context, ResourceManager.INSTANCE.getString("logout_failed"));
        ValueCallback valueCallback = callback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(Boolean.FALSE);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        LoadingDialog.init(context);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        // Unlike login, the data only has to be non-null here; its value is never read.
        if (respBody == null || respBody.getCode() != 0 || respBody.getData() == null) {
            ToastUtils2.showErrorToast(context, ResourceManager.INSTANCE.getString("logout_failed"));
            ValueCallback valueCallback = callback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(Boolean.FALSE);
                return;
            }
            return;
        }
        // Local state is cleared only after the server confirms. A failed request leaves the user
        // signed in locally.
        AccountManager.logout2(context);
        ValueCallback valueCallback2 = callback;
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(Boolean.TRUE);
        }
    }
}
