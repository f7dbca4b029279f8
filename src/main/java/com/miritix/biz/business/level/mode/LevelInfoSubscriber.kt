/*
 * Passes VIP level data from a network response to an MvpListener, and only when the response
 * succeeded; errors are dropped silently.
 */
package com.miritix.biz.business.level.mode

import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import app.common.ResponseHandler

class LevelInfoSubscriber(val callBack: MvpListener<CommonBean.IyhVipLevel>): ResponseHandler<Any>() {
    override fun onError(e: Throwable?) {
    }

    override fun onSuccess(response: Any?) {
        // The cast throws if the response is null or is not a RespBody.
        response.let { response as RespBody<*>  }
            .let {
                if (it.code == 0
                    && it.data != null) {
                    callBack.onSuccess(it.data as CommonBean.IyhVipLevel)
                }
            }
    }
}
