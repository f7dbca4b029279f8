/*
 * Handles the user-rank response. On a zero result code it caches the returned IyhUserRank in the
 * shared RankStore singleton and then hands that same object to the callback. Errors are ignored,
 * so a failed request never reaches the callback.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean;

import android.webkit.ValueCallback;

import com.miritix.biz.business.top.mode.UserRankCallback;
import com.ov.network.biz.entity.CommonBean.IyhUserRank;
import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

import app.common.ResponseHandler;

public final class UserRankHandler extends ResponseHandler {
    public final ValueCallback callback;
    public final RankStore store;

    public UserRankHandler(UserRankCallback userRankCallback) {
        store = RankStore.InstanceHolder.instance;
        this.callback = userRankCallback;
    }

    @Override // app.common.ResponseHandler
    public final void onError(@NotNull Throwable th) {
    }

    @Override // app.common.ResponseHandler
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // A null body or any nonzero code drops the response and keeps the previously cached
        // value.
        if (respBody == null || respBody.getCode() != 0) {
            return;
        }
        // Data is not checked, so a null payload replaces the cache and is passed on.
        this.store.userRank = (CommonBean.IyhUserRank) respBody.getData();
        this.callback.onReceiveValue(this.store.userRank);
    }
}
