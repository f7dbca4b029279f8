/*
 * Handles the server reply to a billing order request. A reply with code 0 and data is read as
 * IyhBillingOrderInfo. Its request URL is opened through UrlOverrideClient.openExternal when the
 * channel's jump type is 1, and through TppWebBridge.openTppPage for any other value. A null
 * reply, a non-zero code, missing data or a thrown error shows the something_error toast instead.
 * Both paths finish by dismissing the loading dialog.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import web.intent.TppWebBridge;
import web.intent.UrlOverrideClient;

public final class BillingOrderCallback extends ResponseHandler {
    public final CommonBean.Channel channel;
    public final Activity activity;
    public final PayManager manager = PayManager.InstanceHolder.instance;

    public BillingOrderCallback(IyhTppAty aty, CommonBean.Channel channel) {
        this.activity = aty;
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object rawResp) {
        RespBody resp = (RespBody) rawResp;
        // The checks run in this order, so getCode and getData are never called on a null reply.
        if (resp == null || resp.getCode() != 0 || resp.getData() == null) {
            Context context = this.activity;
            String msg = ResourceManager.INSTANCE.getString("something_error");
            ToastUtils2.showErrorToast(context, msg);
        } else {
            ((CommonBean.IyhBillingOrderInfo) resp.getData()).getOrderNo();

            if (this.channel.getJumpType() == 1) {
                UrlOverrideClient.openExternal(this.activity, ((CommonBean.IyhBillingOrderInfo) resp.getData()).getRequestUrl());
            } else {
                TppWebBridge.openTppPage(this.activity, ((CommonBean.IyhBillingOrderInfo) resp.getData()).getRequestUrl());
            }
        }
        // This runs after either branch, so the loading dialog closes even when the reply was
        // unusable.
        LoadingDialog.init(this.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        Context context = this.activity;
        ToastUtils2.showErrorToast(
                context,
                ResourceManager.INSTANCE.getString("something_error")
        );
        LoadingDialog.init(this.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
