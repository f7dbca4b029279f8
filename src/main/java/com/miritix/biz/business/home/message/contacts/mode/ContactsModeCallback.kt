/*
 * Turns a RespBody friend-list response into MVP callback calls. Only code 0 with non-null data
 * succeeds; anything else shows the server message as an error toast and reports onError with an
 * empty message.
 */
package com.miritix.biz.business.home.message.contacts.mode

import com.miritix.base.App
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean.IyhFriend
import com.ov.network.biz.entity.RespBody
import app.ui.ToastUtils2
import app.common.ResponseHandler

class ContactsModeCallback(private val callback: MvpListener<ArrayList<IyhFriend>>?): ResponseHandler<Any>() {

    override fun onSuccess(resp: Any?) {
        // A null response returns here without calling the callback.
        val baseResponse = resp as RespBody<ArrayList<IyhFriend>>? ?: return
        if ((baseResponse.code == 0) && (baseResponse.data != null)) {
            callback?.onSuccess(baseResponse.data);
        } else {
            ToastUtils2.showErrorToast(App.instance, baseResponse.msg)
            callback?.onError("")
        }
    }

    override fun onError(e: Throwable?) {
        callback?.onError("")
    }

}
