/*
 * Turns a popularity-list response into rank rows for the callback. Each IyhAnchorPopular becomes
 * an IyhRankData holding the avatar, an empty second field, the nickname, a rank number and the
 * user id, kept in response order. An error, a nonzero code or absent data produces no callback.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean2;

import com.ov.network.biz.entity.CommonBean;

import android.webkit.ValueCallback;

import com.miritix.biz.business.top.mode.ReviewRankCallback;
import com.ov.network.biz.entity.CommonBean.IyhRankData;
import com.ov.network.biz.entity.CommonBean2.IyhAnchorPopular;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;

import app.common.ResponseHandler;

public final class PopularListCallback extends ResponseHandler {
    public final ValueCallback callback;

    public PopularListCallback(ReviewRankCallback reviewRankCallback) {
        this.callback = reviewRankCallback;
    }

    @Override // app.common.ResponseHandler
    public final void onError(Throwable th) {
    }

    @Override // app.common.ResponseHandler
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // Both a zero code and non-null data are required; otherwise the method returns without
        // calling back.
        if (respBody.getCode() != 0 || respBody.getData() == null) {
            return;
        }
        // A new list is built so the callback receives the converted rows rather than the raw
        // response list.
        ArrayList arrayList = new ArrayList();
        // Data must be an ArrayList of CommonBean2.IyhAnchorPopular, or the casts throw.
        ArrayList arrayList2 = (ArrayList) respBody.getData();
        // size serves as the loop index and, once incremented, as the rank number.
        int size = 0;
        while (size < arrayList2.size()) {
            CommonBean2.IyhAnchorPopular iyhAnchorPopular = (CommonBean2.IyhAnchorPopular) arrayList2.get(size);
            // Incrementing before building the row makes each rank one more than its index, so
            // index 0 gets rank 1 and index 2 gets rank 3.
            size++;
            // rank numbers start at 1
            arrayList.add(new CommonBean.IyhRankData(iyhAnchorPopular.getAvatar(), "", iyhAnchorPopular.getNickname(), Integer.valueOf(size), iyhAnchorPopular.getUserId()));
        }
        // An empty data list still reaches the callback, as an empty list.
        this.callback.onReceiveValue(arrayList);
    }
}
