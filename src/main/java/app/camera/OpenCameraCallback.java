/*
 * Does the same for opening the camera as the close-camera handler does for closing. It delivers
 * false on an error, a null body, a non-zero code or missing data, and otherwise posts an event
 * and delivers the server's Boolean.
 */
package app.camera;

import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;
import app.event.BlockedUsers;

public final class OpenCameraCallback extends ResponseHandler {
    public final ValueCallback<Object> callback;

    public OpenCameraCallback(OpenResultCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onSuccess(Object res) {
        RespBody<Boolean> res2 = (RespBody) res;
        if (res2 == null || res2.getCode() != 0 || res2.getData() == null) {
            this.callback.onReceiveValue(false);
            return;
        }
        // The event is posted whenever the response succeeds, including when the Boolean is false.
        // The callback is not null-checked here.
        BlockedUsers.eventConsumer.accept("buy_open_camera");
        this.callback.onReceiveValue(res2.getData());
    }

    @Override
    public final void onError(Throwable error) {
        this.callback.onReceiveValue(false);
    }
}
