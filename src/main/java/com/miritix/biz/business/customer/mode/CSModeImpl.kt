/*
 * Fetches customer-service info and hands it to an MvpListener. LaodCSInfo builds a Retrofit
 * service for a base URL chosen by the build environment. It runs the csInfo request on an IO
 * scheduler and observes on ThreadPool's scheduler. Both outcomes go to a CSInfoSubscriber, which
 * unwraps the response body for the listener.
 */
package com.miritix.biz.business.customer.mode

import androidx.annotation.Keep
import api.RpcServiceTwo
import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.customer.contract.CSContract.CSModel
import com.ov.network.biz.entity.CommonBean.CsInfo
import com.ov.network.biz.entity.RespBody
import app.common.ResponseHandler
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler
import app.thread.ThreadPool

@Keep
open class CSModeImpl : CSModel {
    override fun LaodCSInfo(listener: MvpListener<CsInfo>) {
        val subscriber = CSInfoSubscriber(listener)
        val env = EnvConfig.Holder.instance
        // base URL depends on the build environment
        val req = ApiClientFactory.Holder.instance.getRetrofit(
                if (env.isProduction()) "https://app.service.example"
                else if (env.isTest()) "https://test-app.service.example" else "")
                .create(RpcServiceTwo::class.java)
        // Stream errors go to subscriber.onError, which passes only the throwable's message text
        // on to the listener.
        req.csInfo.subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.get())
                .subscribe({ subscriber.onSuccess(it) }, { subscriber.onError(it) })
    }

    class CSInfoSubscriber(private val listener: MvpListener<CsInfo>) : ResponseHandler<Any>() {

        override fun onSuccess(any: Any?) {
            val respBody = any as RespBody<CsInfo>
            // A non-zero code or null data is dropped here, so the listener then gets neither
            // onSuccess nor onError.
            if (respBody.code == 0 && respBody.data != null) {
                listener.onSuccess(respBody.data!!)
            }
        }

        override fun onError(throwable: Throwable) {
            listener.onError(throwable.message)
        }
    }
}
