/*
 * Shows the result of a report request as a toast. Success shows the localized "report_success"
 * text; any other response shows the server's message as an error. A null response or a transport
 * error shows nothing.
 */
package app.user;

import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.ToastUtils2;
import com.miritix.base.App;
import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

public final class ReportCallback extends ResponseHandler {
    public final ValueCallback<Boolean> callback;

    public ReportCallback() {
        this.callback = null;
    }

    @Override
    public void onSuccess(Object response) {
        RespBody data = (RespBody) response;
        // A null response returns silently: no toast, no callback.
        if (data == null) {
            return;
        }

        // Success needs the data to equal Boolean.TRUE. Null, Boolean.FALSE or a non-Boolean such
        // as the string "true" or the number 1 all take the failure branch, even with code 0.
        if (data.getCode() == 0 && Boolean.TRUE.equals(data.getData())) {
            App appContext = App.instance;
            ResourceManager resources = ResourceManager.INSTANCE;
            ToastUtils2.showSuccessToast(appContext, resources.getString("report_success"));
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        } else {
            App appContext = App.instance;
            String errorMsg = data.getMsg();
            // The error toast uses the server's message as given, so its text depends on what the
            // server returns.
            ToastUtils2.showErrorToast(appContext, errorMsg);
            if (callback != null) {
                callback.onReceiveValue(false);
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        // Transport errors show no toast, unlike a rejected response.
        if (callback != null) {
            callback.onReceiveValue(false);
        }
    }
}
