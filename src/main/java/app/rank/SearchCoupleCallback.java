/*
 * Forwards a successful couple-search response to the callback as a SearchCoupleInfo. Errors, a
 * nonzero code or missing data produce no callback, so in those cases the caller receives nothing.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean;

import android.webkit.ValueCallback;

import com.miritix.biz.business.top.mode.CoupleRankCallback;
import com.ov.network.biz.entity.CommonBean.SearchCoupleInfo;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;

public final class SearchCoupleCallback extends ResponseHandler {
    public final ValueCallback callback;

    public SearchCoupleCallback(CoupleRankCallback coupleRankCallback) {
        this.callback = coupleRankCallback;
    }

    @Override // app.common.ResponseHandler
    public final void onError(Throwable th) {
    }

    @Override // app.common.ResponseHandler
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // Both checks must pass; a zero code with null data is also dropped.
        if (respBody.getCode() != 0 || respBody.getData() == null) {
            return;
        }
        // The cast throws if the data is of another type.
        this.callback.onReceiveValue((CommonBean.SearchCoupleInfo) respBody.getData());
    }
}
