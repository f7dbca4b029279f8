/*
 * Observer that turns each emitted JSON string into an IyhBroadcasterExtraInfo with the shared
 * Gson and passes it to the callback. Errors are dropped without notifying the callback.
 */
package app.user;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.ov.network.biz.entity.CommonBean2;

import anchor.ExtraInfoCallback;
import json.JsonMapper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BroadcasterInfoObserver implements Observer<String> {
    public final ValueCallback<CommonBean2.IyhBroadcasterExtraInfo> callback;

    public BroadcasterInfoObserver(ExtraInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String cachedJson) {
        if (callback != null) {
            Gson gson = JsonMapper.gson;
            // Gson returns null for a null or empty string, so the callback can receive null here
            // even though onNext was called.
            callback.onReceiveValue(gson.fromJson(cachedJson, CommonBean2.IyhBroadcasterExtraInfo.class));
        }
    }
    @Override
    public void onError(Throwable e) {
        // The message is read but nothing is passed on, so a caller waiting on the callback never
        // hears of the failure.
        String message = e.getMessage();
    }
    @Override
    public void onComplete() {
    }
}
