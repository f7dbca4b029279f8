/*
 * Keeps one shared promotion offer for the current user, fetched over the network and timed by its
 * own countdown. requestPromotion skips the call when an offer and timer already exist and the
 * coin count has not changed. Otherwise it sends the request on the IO scheduler and handles the
 * reply on the main thread: it stores goodsInfo, starts a PromotionTimer once, and refreshes the
 * goods list. reset clears the offer and ends the timer. Listeners are added and removed under
 * lock and told of outcomes through notifyListeners, and Holder holds the single shared instance.
 */
package com.miritix.biz.business.pay.purchase.promotion

import app.account.AccountManager
import android.os.CountDownTimer
import api.BooleanClearDispatcher
import api.RespSuccessConsumer
import api.RpcServiceTwo
import api.UserRequests
import network.ApiClientFactory
import network.EnvConfig
import com.ov.base.log.PromotionEvent
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import app.common.ResponseHandler
import app.gift.list.GiftListCallback
import app.gift.list.GiftStore
import app.http.JsonBody
import json.JsonMapper
import app.net.EventType
import app.net.KeepAliveStrategy
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import timer.PromotionTimer
import java.util.LinkedList

class PromotionManager {
    interface PromotionListener {
        fun onSuccess()
        fun onError(message: String?)
    }

    /**
     * The current offer, or null when there is none; it is set from a successful reply and cleared
     * by reset.
     */
    @JvmField
    var goodsInfo: CommonBean.IyhStoreGoodsInfo? = null
    /**
     * Non-null only while a countdown is held; a reply never replaces an existing timer, so only
     * reset lets a new one start.
     */
    @JvmField
    var timer: CountDownTimer? = null
    /**
     * The coin count seen when the last repeat request passed the check; it starts at -1 and is
     * updated only while an offer and timer exist.
     */
    @JvmField
    var lastCoins = -1
    /**
     * Guards listeners in addListener and removeListener.
     */
    @JvmField
    var lock = Any()
    @JvmField
    var listeners = LinkedList<PromotionListener?>()

    /**
     * 异步检查当前用户是否有关联的可领取的promotion信息
     */
    fun requestPromotion(runnable: Runnable?) {
        // 已存在promotion时，仅在金币数变化后才重新请求
        if (goodsInfo != null
            && timer != null
        ) {
            // With no account or user info, this falls back to lastCoins, so the check below
            // returns early and no request is sent.
            val coins = if (AccountManager.accountInfo == null
                || AccountManager.accountInfo
                    .userInfo
                == null
            ) lastCoins else AccountManager
                .accountInfo.userInfo!!
                .availableCoins
            // Example: with lastCoins 100 and a balance of 100 nothing is sent; with a balance of
            // 150, lastCoins becomes 150 and the request goes ahead.
            if (coins == lastCoins) {
                return
            }
            lastCoins = coins
        }
        val successConsumer: ResponseHandler<Any> =
            object : ResponseHandler<Any>() {
                public override fun onSuccess(response: Any?) {
                    // The reply counts as a success when code is 0 or msg is null; any other reply
                    // is dropped without running runnable.
                    val bodyResponse = response as RespBody<*>?
                    if (bodyResponse != null && (bodyResponse.code == 0 || bodyResponse.msg == null)) {
                        // A successful response with no data means there is no promotion; reset
                        // clears goodsInfo and ends the timer, and the caller goes on without one.
                        if (bodyResponse.data == null) {
                            reset()
                            runnable?.run()
                        } else {
                            // The new offer replaces goodsInfo even when a timer is already
                            // running, so that timer keeps its old duration.
                            goodsInfo = bodyResponse.data as CommonBean.IyhStoreGoodsInfo?
                            KeepAliveStrategy.log(
                                EventType.PromotionEvent,
                                PromotionEvent("request", goodsInfo!!.code)
                            )
                            // promotion管理器通过自己的内部计时器进行调度管理
                            if (goodsInfo!!.surplusMillisecond!! >= 0L) {
                                val millis = goodsInfo!!.surplusMillisecond!!
                                if (timer == null) {
                                    timer = PromotionTimer(this@PromotionManager, millis)
                                    timer!!.start()
                                }
                                if (runnable != null) {
                                    runnable.run()
                                }
                                // After each accepted offer, the goods list is fetched again into
                                // the shared GiftStore.
                                UserRequests.fetchGoodsList(GiftListCallback(GiftStore.Holder.INSTANCE))
                            }
                        }
                    }
                }

                // On a network failure the caller still continues through runnable, and goodsInfo
                // and timer stay as they were.
                public override fun onError(e: Throwable?) {
                    runnable?.run()
                }
            }
        val promotionArgs = CommonBean.IyhPromotionArgs("GP")
        val requestJson = JsonMapper.gson.toJson(promotionArgs)
        val envConfig = EnvConfig.Holder.instance
        val isProduction: Boolean = envConfig.isProduction()
        // The base address depends on the environment: one for production, one for test, and an
        // empty string for any other.
        val url = if (isProduction) "https://app.service.example" else if (envConfig
                .isTest()
        ) "https://test-app.service.example" else ""
        // Work runs on IoScheduler and results come back on the main thread, so the handler's
        // field writes happen there. Both subscribers wrap the same handler.
        ApiClientFactory.Holder.instance.getRetrofit(url)
            .create(RpcServiceTwo::class.java)
            .searchCoinStringGoods(JsonBody.create(requestJson))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(ThreadPool.mainThread())
            .subscribe(
                BooleanClearDispatcher(
                    successConsumer,
                    3
                ),
                RespSuccessConsumer(3, successConsumer)
            )
    }

    /**
     * A null listener is ignored.
     */
    fun addListener(listener: PromotionListener?) {
        if (listener != null) {
            synchronized(lock) { listeners.add(listener) }
        }
    }

    companion object {
        // 依次回调所有监听者
        @JvmStatic
        fun notifyListeners(manager: PromotionManager, message: String?, success: Boolean) {
            // Listeners are called in the order they were added, and null entries are skipped.
            for (listener in manager.listeners) {
                if (listener != null) {
                    if (success) {
                        listener.onSuccess()
                    } else {
                        listener.onError(message)
                    }
                }
            }
        }
    }

    /**
     * Only the first entry that is the same object (===) is removed. The break is needed because
     * removing and then going on with the for-each over a LinkedList would throw
     * ConcurrentModificationException.
     */
    fun removeListener(listener: PromotionListener?) {
        if (listener != null) {
            synchronized(lock) {
                for (l in listeners) {
                    if (l != null && l === listener) {
                        listeners.remove(l)
                        break
                    }
                }
            }
        }
    }

    /**
     * This runs the timer's onFinish hook directly, then drops the reference so a later reply can
     * start a new timer.
     */
    fun reset() {
        goodsInfo = null
        val currentTimer = timer
        if (currentTimer != null) {
            currentTimer.onFinish()
            timer = null
        }
    }

    object Holder {
        @JvmField
        val instance = PromotionManager()
    }
}
