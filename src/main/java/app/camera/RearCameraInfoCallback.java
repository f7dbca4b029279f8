/*
 * Handles the rear-camera info response. On code 0 with data, the info is stored in a static field
 * of CameraVipManager and then passed to the optional callback. An error, a null body, a non-zero
 * code or null data give the callback null instead.
 */
package app.camera;

import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import com.ov.network.biz.entity.CommonBean.RearCameraInfo;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

public final class RearCameraInfoCallback extends ResponseHandler {
    public final ValueCallback<Object> callback;

    public RearCameraInfoCallback(ValueCallback<Object> callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onSuccess(Object res) {
        RespBody<CommonBean.RearCameraInfo> res2 = (RespBody) res;
        if (res2 == null || res2.getCode() != 0 || res2.getData() == null) {
            ValueCallback<Object> valueCallback = this.callback;
            // The callback may be null on every path.
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
            }
        } else {
            // The info is stored before the callback runs, so the callback sees the fresh value. A
            // failed request keeps whatever was cached before.
            CameraVipManager.rearCameraInfo = res2.getData();
            ValueCallback<Object> valueCallback2 = this.callback;
            if (valueCallback2 != null) {
                valueCallback2.onReceiveValue(res2.getData());
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        ValueCallback<Object> valueCallback = this.callback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
    }
}
