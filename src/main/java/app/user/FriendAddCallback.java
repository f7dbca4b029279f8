/*
 * Reports an add-friend request. Code 0 with data shows a localized success toast and passes true.
 * Any other outcome shows the server's message as an error toast and passes false. A transport
 * error passes false without a toast, and a null response does nothing.
 */
package app.user;

import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.ToastUtils2;
import com.miritix.base.App;
import com.ov.network.biz.entity.RespBody;

public final class FriendAddCallback extends ResponseHandler {
    public final ValueCallback<? super Boolean> callback;

    public FriendAddCallback(ValueCallback<? super Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        RespBody data = (RespBody) response;
        if (data == null) {
            return;
        }

        // Both conditions are required: a response with code 0 but null data takes the failure
        // branch and shows whatever getMsg() returns.
        if (data.getCode() == 0 && data.getData() != null) {
            App appContext = App.instance;
            ResourceManager resources = ResourceManager.INSTANCE;
            ToastUtils2.showSuccessToast(appContext, resources.getString("chat_add_friend_success"));
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        } else {
            App appContext = App.instance;
            String errorMsg = data.getMsg();
            // The error text comes straight from the server response rather than from the
            // localized string table.
            ToastUtils2.showErrorToast(appContext, errorMsg);
            if (callback != null) {
                callback.onReceiveValue(false);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the failure branch above, no toast is shown here; only the callback learns of the
        // error.
        if (callback != null) {
            callback.onReceiveValue(false);
        }
    }
}
