/*
 * Handles a user-info network response. On code 0 with non-null data, it puts the info into the
 * UserInfoCache map, saves it to the database in the background through UserInfoSaver, then passes
 * it to the callback. Any other code passes null, and so does a transport error.
 */
package app.user;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.common.ResponseHandler;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class UserInfoFetchCallback extends ResponseHandler {
    public final UserInfoCache userCache;
    public final ValueCallback<CommonBean.UserInfo> callback;

    public UserInfoFetchCallback(UserInfoCache userCache, ValueCallback<CommonBean.UserInfo> callback) {
        this.userCache = userCache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        RespBody data = (RespBody) response;
        if (data == null) {
            // A null response returns without calling the callback, leaving the caller unanswered.
            return;
        }

        if (data.getCode() == 0 && data.getData() != null) {
            // The cast assumes the payload is a UserInfo; any other type throws
            // ClassCastException.
            CommonBean.UserInfo userInfo = (CommonBean.UserInfo) data.getData();

            // Cache the loaded info
            UserInfoCache cache = userCache;
            // Info with an empty id is still saved and delivered, but it stays out of the map
            // because it could not be found by id.
            if (!TextUtils.isEmpty(userInfo.getUserId())) {
                // The map is updated synchronously, before the callback runs, so an immediate
                // loadUserInfo for the same id hits the map.
                cache.entries.put(userInfo.getUserId(), userInfo);
            }

            // Save to database
            UserInfoSaver saver = new UserInfoSaver(userInfo);
            // The save is fire-and-forget on io and is not awaited before the callback.
            new ObservableCreate<CommonBean.UserInfo>(saver)
                    .subscribeOn(Schedulers.io())
                    .subscribe();

            if (callback != null) {
                callback.onReceiveValue(userInfo);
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
            // A failed request reports null, the same as a rejected response.
            callback.onReceiveValue(null);
        }
    }
}
