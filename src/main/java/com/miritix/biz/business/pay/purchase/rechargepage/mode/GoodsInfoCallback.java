/*
 * Turns a raw goods-list response into a listener call. The response is cast to RespBody, and its
 * data list is forwarded only when the body is present, its code is 0 or it has no message, and
 * the data is not null.
 */
package com.miritix.biz.business.pay.purchase.rechargepage.mode;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;

import java.util.List;

public final class GoodsInfoCallback extends ResponseHandler {
    public final MvpListener listener;

    public GoodsInfoCallback(MvpListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object rawData) {
        RespBody<List<IyhStoreGoodsInfo>> body = (RespBody) rawData;
        if (body != null) {
            if (body.getCode() == 0 || body.getMsg() == null) {
                List<IyhStoreGoodsInfo> data = body.getData();
                if (data != null) {
                    listener.onSuccess(body.getData());
                }
            }
        }
    }

    /**
     * Left empty, so when the request fails the listener receives no call.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
