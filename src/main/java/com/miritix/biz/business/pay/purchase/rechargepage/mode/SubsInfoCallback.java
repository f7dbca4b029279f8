/*
 * Turns a raw subscription-info response into a listener call. The data is forwarded only when
 * AccountManager.isVip2 reports the account is not VIP, the body exists, its code is 0 and the
 * data is not null, so for a VIP user the listener is never called.
 */
package com.miritix.biz.business.pay.purchase.rechargepage.mode;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.NewSubsInfoBean;
import com.ov.network.biz.entity.RespBody;

import app.account.AccountManager;
import app.common.ResponseHandler;

public final class SubsInfoCallback extends ResponseHandler {
    public final MvpListener listener;

    public SubsInfoCallback(MvpListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object rawData) {
        RespBody<NewSubsInfoBean> body = (RespBody) rawData;
        if (!AccountManager.isVip2() && body != null) {
            if (body.getCode() == 0) {
                NewSubsInfoBean data = body.getData();
                if (data != null) {
                    listener.onSuccess((NewSubsInfoBean) body.getData());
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
