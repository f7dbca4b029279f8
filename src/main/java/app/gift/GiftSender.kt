/*
 * Sends one gift. It checks the gift code, logs a client event, checks the coin balance, shows the
 * gift locally through callback, then posts the give request and reports back through onComplete.
 * Any failure before the request reports false at once. The server's outcome goes to
 * GiftSendCallback, which also receives the local IyhGiftReceive and the count.
 */
package app.gift

import android.text.TextUtils
import android.webkit.ValueCallback
import api.CallbackConsumer
import api.RpcServiceOne
import api.ResponseCallbackConsumer
import app.account.AccountManager
import app.net.EventType
import app.net.KeepAliveStrategy
import com.miritix.base.App
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.ov.base.log.GiftEvent
import com.ov.network.biz.entity.CommonBean.IyhGiftGiveRequest
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import okhttp3.RequestBody.Companion.toRequestBody
import receive.GiftReceiveCallback

object GiftSender {

    @JvmStatic
    fun sendGift(
        event: String?,
        value: String?,
        giftCode: String?,
        count: Int,
        giftName: String?,
        price: Int,
        orderId: String?,
        toUserId: String?,
        roomId: String?,
        extra: String?,
        callback: GiftReceiveCallback,
        onComplete: ValueCallback<in Boolean>?
    ) {
        // With no gift code, nothing is logged or sent.
        if (TextUtils.isEmpty(giftCode)) {
            onComplete?.onReceiveValue(false)
            return
        }
        // A null or empty gift name is logged as an empty string.
        val event2 = if (TextUtils.isEmpty(giftName)) "" else giftName!!

        KeepAliveStrategy.log(EventType.ClientEvent, GiftEvent("gift", event, value).apply {
            extData1 = "send"; extData2 = giftCode!!; extData3 = event2
        })

        // The cost is price times count; for example, 30 coins × 3 = 90. If fewer coins are
        // available, the recharge screen opens from the top activity and no request is made.
        if (AccountManager.getAvailableCoins2() < price * count) {
            IyhRechargeAty.start(App.getTopActivity()!!, false, "chatting_gift", orderId, 2, extra)
            onComplete?.onReceiveValue(false)
            return
        }

        val giftReceive = IyhGiftReceive(null).apply {
            fromUserId = AccountManager.getUserId2()
            this.giftCode = giftCode
            num = count
        }
        // The gift is reported to callback before the server answers. The same object and count
        // are then handed to GiftSendCallback for the result.
        callback.onGiftReceive(giftReceive, count)

        val responseCallback = GiftSendCallback(onComplete, event, value, giftCode, callback, giftReceive, count)
        val responseHandler = GiftSendResponseHandler(responseCallback)
        val giftSendReq = IyhGiftGiveRequest(toUserId, giftCode!!, orderId, count, roomId)
        val json = JsonMapper.gson.toJson(giftSendReq)
        val envConfig = EnvConfig.Holder.instance
        val baseUrl = if (envConfig.isProduction()) {
            "https://app.service.example"
        } else if (envConfig.isTest()) {
            "https://test-app.service.example"
        } else {
            ""
        }
        ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceOne::class.java)
            .giveGift(json.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(2, responseHandler), ResponseCallbackConsumer(2, responseHandler))
    }
}
