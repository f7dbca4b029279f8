/*
 * Handles a broadcaster extra-info response. On code 0 with non-null data, it writes the data to
 * the local database in the background through ResponseCacher under key, and passes the data to
 * the callback. Any other code, and any error, passes null instead.
 */
package app.user;

import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.RespBody;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class BroadcasterInfoCallback extends ResponseHandler {

    public final ValueCallback<CommonBean2.IyhBroadcasterExtraInfo> callback;
    public final String key;

    public BroadcasterInfoCallback(ValueCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(Object response) {
        RespBody data = (RespBody) response;
        // A null response returns without calling the callback, so a waiting caller gets no answer
        // at all.
        if (data == null) {
            return;
        }
        if (data.getCode() == 0 && data.getData() != null) {
            ResponseCacher cacher = new ResponseCacher(key, data);
            // The write is subscribed on io with no observer and is not awaited. The callback
            // below can therefore run before the row is stored.
            new ObservableCreate<String>(cacher)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            if (callback != null) {
                // The cast assumes getData() holds an IyhBroadcasterExtraInfo. Any other type
                // throws ClassCastException here.
                callback.onReceiveValue((CommonBean2.IyhBroadcasterExtraInfo) data.getData());
            }
        } else {
            int responseCode = data.getCode();
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            // A failed request reports null, the same as a non-zero code, so callers cannot tell
            // the two apart.
            callback.onReceiveValue(null);
        }
    }
}
