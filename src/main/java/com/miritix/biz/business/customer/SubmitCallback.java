/*
 * Handles the reply to a suggestion submit: it shows a toast for success, server rejection or
 * failure, and closes the form in every case.
 */
package com.miritix.biz.business.customer;

import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.ui.ToastUtils2;

public final class SubmitCallback extends ResponseHandler {

    public final SubMitActivity activity;

    public SubmitCallback(SubMitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        RespBody respBody = (RespBody) value;
        // Code 0 means accepted. Any other code shows the server's message instead.
        if(respBody.getCode() == 0){
            ToastUtils2.showInfoToast(activity.getApplicationContext(), "Submit successfully");
        }else{
            ToastUtils2.showInfoToast(activity.getApplicationContext(),respBody.getMsg());
        }
        activity.finish();
    }

    @Override
    public void onError(Throwable value) {
        // On a network or parse error the form closes with a "try again" toast, and the typed text
        // is not kept.
        ToastUtils2.showInfoToast(activity.getApplicationContext(),"try again");
        activity.finish();
    }
}
