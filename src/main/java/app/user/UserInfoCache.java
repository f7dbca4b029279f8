/*
 * Resolves user info in tiers. An empty id answers null at once. forceRefresh goes straight to the
 * network. Otherwise the in-memory map is checked, then the local database on the io scheduler,
 * which itself falls back to the network when no row exists. Network results are put in the map
 * and saved by UserInfoFetchCallback.
 */
package app.user;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import api.UserRequests;
import com.ov.network.biz.entity.CommonBean;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.HashMap;

public final class UserInfoCache {
    /**
     * Keyed by user id. Entries are never removed in this class; a later fetch or database load
     * overwrites by id. It is a plain HashMap with no locking.
     */
    public HashMap<String, CommonBean.UserInfo> entries = new HashMap<>();

    /**
     * Load user info from cache or API
     */
    public void loadUserInfo(String userId, boolean forceRefresh, ValueCallback callback) {
        // Rejects the id before any lookup, so neither the map, the database nor the network sees
        // an empty id.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            return;
        }

        // Skips both the map and the database. The fetched result still refreshes the map through
        // UserInfoFetchCallback.
        if (forceRefresh) {
            UserInfoFetchCallback fetchCallback = new UserInfoFetchCallback(this, callback);
            UserRequests.fetchFollowStatus(userId, fetchCallback);
            return;
        }

        CommonBean.UserInfo cachedInfo = entries.get(userId);
        if (cachedInfo != null) {
            if (callback != null) {
                callback.onReceiveValue(cachedInfo);
            }
            return;
        }

        // Load from DB
        UserInfoLoader2 loader = new UserInfoLoader2(this, userId, callback);
        // The loader emits only on a database hit, so this observer handles database results only.
        // On a miss, the loader's network fetch answers the callback directly.
        new ObservableCreate<CommonBean.UserInfo>(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonBean.UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonBean.UserInfo userInfo) {
                        // Cache the loaded info
                        if (!TextUtils.isEmpty(userInfo.getUserId())) {
                            // Cached under the id carried by the info itself, which the loader
                            // sets from the requested id.
                            entries.put(userInfo.getUserId(), userInfo);
                        }
                        if (callback != null) {
                            callback.onReceiveValue(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Database errors are swallowed, and the callback is never called on this
                        // path.
                        String errorMsg = e.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // ==================== Singleton Holder ====================

    public static final class InstanceHolder {
        /**
         * One shared cache, created lazily by the holder idiom, so all callers see the same map.
         */
        public static final UserInfoCache INSTANCE = new UserInfoCache();
    }
}
