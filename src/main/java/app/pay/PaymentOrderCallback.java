/*
 * Handles the server reply to a payment order request. A reply with code 0 and data is read as
 * IyhPPOrderInfo. Its URL is opened through UrlOverrideClient.openExternal when the channel's jump
 * type is 1, and through TppWebBridge.openTppPage otherwise. A null reply, a non-zero code,
 * missing data or a thrown error shows the something_error toast instead. Every path ends by
 * dismissing the loading dialog.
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

public final class PaymentOrderCallback extends ResponseHandler {
    public final CommonBean.Channel channel;
    public final Activity activity;
    public final PayManager manager = PayManager.InstanceHolder.instance;

    public PaymentOrderCallback(IyhTppAty aty, CommonBean.Channel channel) {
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
            ((CommonBean.IyhPPOrderInfo) resp.getData()).getOrderNo();
            // The URL is read once and used by whichever opener the jump type picks.
            String url = ((CommonBean.IyhPPOrderInfo) resp.getData()).getUrl();
            if (this.channel.getJumpType() == 1) {
                UrlOverrideClient.openExternal(this.activity, url);
            } else {
                TppWebBridge.openTppPage(this.activity, url);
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
