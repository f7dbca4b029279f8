/*
 * Adapts a network response to a ValueCallback. A RespBody with code 0 and non-null data passes
 * its data on as a List. Any other response, or an error, passes null. If the callback is null,
 * the result is dropped.
 */
package app.gift;

import android.webkit.ValueCallback;

import com.ov.network.biz.entity.RespBody;

import java.util.List;

import app.common.ResponseHandler;

public final class GiftListCallback extends ResponseHandler {
    public final ValueCallback callback;

    public GiftListCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        RespBody data = (RespBody) o;
        if (data != null && data.getCode() == 0 && data.getData() != null) {
            if (callback != null) {
                // The data must be a List here, or the cast throws.
                List list = (List)data.getData();
                callback.onReceiveValue(list);
            }
        } else {
            if (callback != null)
                callback.onReceiveValue(null);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (callback != null)
            callback.onReceiveValue(null);
    }
}
