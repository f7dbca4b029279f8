/*
 * Holds shared state for a special offer: the current goods, a countdown timer and its split-out
 * time left, request counters, and flags for what home does on resume. requestGoods sends the
 * goods request on the IO scheduler and delivers the result on the main thread. It gives the same
 * SpecialOfferCallback, which carries this manager, the task and the runnable, to both the success
 * and the error consumer. Listeners are removed under lock and notified in reverse order, and
 * reset either finishes the running timer or reports success to listeners at once.
 */
package com.miritix.biz.business.pay.purchase.specialoffer

import android.os.CountDownTimer
import api.ResponseConsumer
import api.RespErrorConsumer
import api.RpcServiceTwo
import network.ApiClientFactory
import network.EnvConfig
import com.ov.network.biz.entity.CommonBean
import app.events.SpecialOfferTask
import app.http.JsonBody
import json.JsonMapper
import specialoffer.timer.SpecialOfferCallback
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import java.util.LinkedList

class SpecialOfferManager {
    interface SpecialOfferListener {
        fun onSuccess()
        fun onError(message: String?)
    }

    @JvmField
    var lock = Any()
    @JvmField
    var listeners = LinkedList<SpecialOfferListener?>()

    @JvmField
    var goodsInfo: CommonBean.IyhStoreGoodsInfo? = null
    @JvmField
    var timer: CountDownTimer? = null
    @JvmField
    var requestCount = 0
    @JvmField
    var failCount = 0
    @JvmField
    var finished = false
    @JvmField
    var loading = false
    @JvmField
    var selectedIndex = 0
    @JvmField
    var maxRequests = 0
    /** Set when the offer should be fetched again, or shown, when home next resumes. */
    @JvmField
    var refreshOnResume = false
    @JvmField
    var showOnResume = false
    /** The time left on the offer, split up by SpecialOfferTimer on each tick. */
    @JvmField
    var hours = 0
    @JvmField
    var minutes = 0
    @JvmField
    var seconds = 0

    /**
     * 请求特价商品列表
     */
    fun requestGoods(successRunnable: Runnable?, task: SpecialOfferTask?) {
        // One callback object handles both the success path and the error path of the request.
        val errorAction = SpecialOfferCallback(this, task, successRunnable)
        val goodsArgs = CommonBean.IyhGoodsListArgs()
        goodsArgs.payChannel = "GP"
        goodsArgs.invitationId = ""
        val requestJson = JsonMapper.gson.toJson(goodsArgs)
        val envConfig = EnvConfig.Holder.instance
        val isProduction: Boolean = envConfig.isProduction()
        // The base address depends on the environment: one for production, one for test, and an
        // empty string for any other.
        val url = if (isProduction) "https://app.service.example" else if (envConfig
                .isTest()
        ) "https://test-app.service.example" else ""
        ApiClientFactory.Holder.instance.getRetrofit(url)
            .create(RpcServiceTwo::class.java)
            .getGiftStoreGoods(JsonBody.create(requestJson))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(ThreadPool.mainThread())
            .subscribe(
                ResponseConsumer(0, errorAction),
                RespErrorConsumer(0, errorAction)
            )
    }

    fun removeListener(listener: SpecialOfferListener?) {
        if (listener == null) {
            return
        }
        synchronized(lock) {
            // An empty list returns early, without iterating.
            if (listeners.size == 0) {
                return
            }
            for (l in listeners) {
                if (l != null && l === listener) {
                    // The loop breaks right after removing, since going on with the for-each after
                    // a removal would throw ConcurrentModificationException.
                    listeners.remove(l)
                    break
                }
            }
        }
    }

    /**
     * goodsInfo is cleared. With a timer, its onFinish runs and the timer reference is kept; with
     * no timer, listeners are told of success straight away.
     */
    fun reset() {
        goodsInfo = null
        val currentTimer = timer
        if (currentTimer != null) {
            currentTimer.onFinish()
        } else {
            notifyListeners(null, true)
        }
    }

    // 倒序回调所有监听者
    fun notifyListeners(message: String?, success: Boolean) {
        var listener: SpecialOfferListener?
        for (i in listeners.size - 1 downTo 0) {
            listener = listeners[i]
            if (listener != null) {
                if (success) {
                    listener.onSuccess()
                } else {
                    listener.onError(message)
                }
            }
        }
    }

    object Holder {
        @JvmField
        var instance = SpecialOfferManager()
    }
}
