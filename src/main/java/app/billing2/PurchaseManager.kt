package app.billing2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import api.BodyOrFailureConsumer
import api.BooleanCallDispatcher
import api.RpcServiceTwo
import app.account.AccountManager
import app.chat.ChatListenerHub
import app.http.JsonBody
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.product.InAppProductInfo
import app.product.ProductInfo
import app.product.SubsProductInfo
import app.purchase.PurchaseTracker
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.h
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j0_2
import com.android.billingclient.api.k0_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.o
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzb
import com.ov.network.biz.entity.CommonBean
import java.util.UUID

/**
 * Every callback path casts callback to DialogHelper, so any other PurchaseCallback throws
 * ClassCastException there.
 */
class PurchaseManager(context: Context?) : c_2, r_2, m_2 {
    var connected = false
    var purchases = ArrayList<Purchase?>()
    val productDetails: HashMap<String?, ProductInfo?> = HashMap<String?, ProductInfo?>()
    var lastPurchase: Purchase? = null
    var callback: PurchaseCallback? =
        DialogHelper.Holder.INSTANCE //SingletonHolder object
    var billingClient: h
    var purchaseEventTracker = PurchaseEventTracker()

    init {
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // The client gets this as its listener before the connection starts. A null context throws
        // first.
        this.billingClient = h(context, this)
        startConnection(DefaultSettings(this))
    }

    override fun d(billingResult: k_2?, list: MutableList<Purchase?>?) {
        // A null or empty list takes the error branch even when a is 0.
        if (billingResult!!.a == 0 && list != null && list.size >= 1) {
            var orderNo = ""
            var productId = ""
            // orderNo and productId carry over from the previous entry, so a null entry is
            // reported with the prior values. Only the first purchase can take the launch_pay UUID
            // from uuidByEvent; later ones get fresh UUIDs.
            for (purchase: Purchase? in list) {
                if (purchase != null) {
                    // 订单号
                    purchase.a()?.a?.let { orderNo = it }
                    // 多个商品，拼接为一个字符串
                    productId = joinSkus(purchase)
                }
                // 上报支付回调事件
                purchaseEventTracker.reportPurchaseEvent(
                    orderNo,
                    productId, "launch_pay_resp",
                    billingResult.a, billingResult.b
                )
            }

            // 将订单提交到服务端验证
            val helper = callback as DialogHelper
            // verify_order is reported before purchase!!, so a null entry is tracked and then
            // throws.
            for (purchase: Purchase? in list) {
                productId = DialogHelper.getProductId(purchase)
                orderNo = purchase?.a()?.a ?: ""
                // 上报验证订单事件
                helper.purchaseManager.purchaseEventTracker.reportPurchaseEvent(
                    orderNo, productId, "verify_order",
                    0, "null"
                )
                val purchaseData = purchase!!.a
                val signature = purchase.b
                // One listener per purchase, so each request's result refers to its own order.
                val iyhSendOrderInfoListener = OrderVerifyListener(helper, orderNo, productId, purchase)
                val args = CommonBean.IyhSendOrderArgs()
                args.orderNo = orderNo
                args.purchaseData = purchaseData
                args.signature = signature
                val body = JsonMapper.gson.toJson(args)
                val apiClientFactory = ApiClientFactory.Holder.instance
                val envConfig = EnvConfig.Holder.instance
                // The request runs on IoScheduler, and results are delivered on
                // ThreadPool.mainThread().
                apiClientFactory.getRetrofit(
                    if (envConfig.isProduction()) "https://app.billing.example"
                    else if (envConfig.isTest()) "https://test-app.billing.example"
                    else ""
                ).create(
                    RpcServiceTwo::class.java
                ).deleteDocRankFlag(JsonBody.create(body))
                    .i(IoScheduler.instance).e(ThreadPool.mainThread()).g(
                        BodyOrFailureConsumer(0, iyhSendOrderInfoListener),
                        BooleanCallDispatcher(iyhSendOrderInfoListener, 0)
                    )
            }
        } else {
            // 上报错误事件
            purchaseEventTracker.reportSimpleEvent(
                UUID.randomUUID().toString(), "",
                "launch_pay_resp", billingResult!!.a, billingResult.b
            )
            (callback as DialogHelper).reportError("purchases_updated_error", billingResult.b)
        }
    }

    /**
     * acknowledged_order_resp is reported before the result check, so failures are tracked too. A
     * null lastPurchase reports empty orderNo and productId.
     */
    override fun e(billingResult: k_2?) {
        // 引用到订单号和商品 ID
        var orderId: String? = ""
        var productId = ""
        var orderNo = ""
        if (lastPurchase != null) {
            orderNo = lastPurchase!!.a()?.a ?: ""
            productId = joinSkus(lastPurchase!!)
        }
        // 上报确认订单回调事件
        purchaseEventTracker.reportPurchaseEvent(
            orderNo, productId, "acknowledged_order_resp",
            billingResult!!.a, billingResult.b
        )
        // On a non-zero a, no user refresh, finish callback or dialog dismissal happens.
        if (billingResult.a != 0) {
            (callback as DialogHelper).reportError("acknowledge_error", billingResult.b)
            return
        }
        val helper = callback as DialogHelper

        // 购买成功，刷新用户信息
        ChatListenerHub.Holder.INSTANCE.sendRefreshTime1sLater()
        AccountManager.refreshUserInfo(UserInfoRefreshCallback(), false)

        // Reads helper.purchaseManager.lastPurchase, not this.lastPurchase.
        val purchase = helper.purchaseManager.lastPurchase
        if (purchase != null && purchase.a() != null) {
            orderId = purchase.a().a
        }
        helper.finishListener?.onFinish(DialogHelper.getProductId(purchase))

        val tracker = PurchaseTracker.Holder.INSTANCE
        // A product without a stored price passes null.
        PurchaseTracker.reportPurchase(helper.productPrices[DialogHelper.getProductId(purchase)] as Float?)
        tracker.initEvent()
        tracker.event.setEvent("Acknowledge")
        tracker.event.setOrderId(orderId)
        tracker.event.setCode(billingResult.a.toString())
        tracker.event.setExt(billingResult.b)
        tracker.sendEvent()

        helper.loadingDialog?.dismiss()
    }

    /**
     * The token is matched first in this.purchases for reporting, then in helper.purchases for
     * finishing. A null entry in either list throws at the !! check.
     */
    override fun f(billingResult: k_2?, purchaseToken: String?) {
        var purchase: Purchase? = null

        for (ownedPurchase: Purchase? in purchases) {
            // 获取实际购买的项目
            if (ownedPurchase!!.c() == purchaseToken) {
                purchase = ownedPurchase
                break
            }
        }

        // 消费并获取商品 ID
        var orderId = ""
        var productId = ""
        // No match leaves both ids empty.
        if (purchase != null) {
            orderId = purchase.a()?.a ?: ""
            productId = joinSkus(purchase)
        }
        // 上报消费回调事件
        purchaseEventTracker.reportPurchaseEvent(
            orderId, productId, "consume_order_resp",
            billingResult!!.a, billingResult.b
        )
        if (billingResult.a != 0) {
            (callback as DialogHelper).reportError("consume_error", billingResult.b)
            return
        }
        val helper = callback as DialogHelper

        ChatListenerHub.Holder.INSTANCE.sendRefreshTime1sLater()

        // Reset so that only a match in helper.purchases drives the finish callback and the
        // tracker event. Without a match, the PurchaseTracker event is skipped.
        purchase = null
        val ownedPurchases = helper.purchases
        if (ownedPurchases != null) {
            for (ownedPurchase: Purchase? in ownedPurchases) {
                // 获取实际购买的项目
                if (ownedPurchase!!.c() == purchaseToken) {
                    purchase = ownedPurchase
                    break
                }
            }
        }
        // 通知结果并上报成功事件
        productId = DialogHelper.getProductId(purchase)
        helper.finishListener?.onFinish(productId)
        helper.loadingDialog?.dismiss()

        purchase?.also {
            val tracker = PurchaseTracker.Holder.INSTANCE
            PurchaseTracker.reportPurchase(helper.productPrices[productId] as Float?)
            val consumedOrderId: String? = if (it.a() != null) it.a().a else ""
            tracker.initEvent()
            tracker.event.setEvent("consume")
            tracker.event.setOrderId(consumedOrderId)
            tracker.event.setCode(billingResult.a.toString())
            tracker.event.setExt(billingResult.b)
            tracker.sendEvent()
        }
    }

    /**
     * Only "inapp" and "subs" are cached. Null entries and empty ids are skipped, and a later
     * duplicate id replaces the earlier one.
     */
    fun cacheProductDetails(productType: String?, mutableList: ArrayList<o?>) {
        for (i in mutableList.indices) {
            if (mutableList[i] == null) continue
            val productId = mutableList[i]!!.c
            if (TextUtils.isEmpty(productId)) continue
            var productDetail: ProductInfo? = null
            if (productType == "inapp") {
                productDetail = InAppProductInfo(productId)
            } else if (productType == "subs") {
                productDetail = SubsProductInfo(productId)
            }
            if (productDetail != null) {
                productDetail.details = mutableList[i]
                productDetails.put(
                    productId,
                    productDetail
                )
            }
        }
    }

    /**
     * runnable runs only when the listener receives a zero a. c() clears connected but does not
     * reconnect.
     */
    fun startConnection(runnable: Runnable?) {
        val client = billingClient
        val listener: i_2 = object : i_2 {
            override fun b(billingResult: k_2?) {
                if (billingResult!!.a == 0) {
                    connected = true
                    runnable?.run()
                }
            }

            override fun c() {
                connected = false
            }
        }

        // An already valid connection is not rebound. The listener is called directly.
        if (client.a()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
            val responseCode = h0_2.c(6)
            (client.f as k0_2).b(responseCode)
            listener.b(j0_2.i)
            return
        }
        val state = client.a
        // Per the logs, state 1 is a connection in progress and 3 is a closed client. Neither is
        // rebound.
        if (state == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
            (client.f as k0_2).a(h0_2.b(37, 6, j0_2.d))
            listener.b(j0_2.d)
            return
        }
        if (client.a == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            (client.f as k0_2).a(h0_2.b(38, 6, j0_2.j))
            listener.b(j0_2.j)
            return
        }
        // The state is set to 1 before binding, so a repeated call sees the in-progress state.
        // Every failure path below resets it to 0.
        client.a = 1
        zzb.zzj("BillingClient", "Starting in-app billing setup.")
        client.h = g0_2(client, listener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        val list = client.e.getPackageManager().queryIntentServices(intent, 0)
        // 连接失败原因码
        var reason = 1
        // Only the first resolved service is tried, and only if it comes from com.android.vending.
        // reason records which check failed and stays 1 when serviceInfo is null.
        if (list != null && !list.isEmpty()) {
            val resolveInfo = list.get(0)
            if (resolveInfo.serviceInfo != null) {
                val packageName = resolveInfo.serviceInfo.packageName
                val className = resolveInfo.serviceInfo.name
                if ("com.android.vending" == packageName && className != null) {
                    val component = ComponentName(packageName, className)
                    val intent2 = Intent(intent)
                    intent2.setComponent(component)
                    intent2.putExtra("playBillingLibraryVersion", client.b)
                    // After a successful bind, the result arrives later through client.h, so
                    // nothing is reported here.
                    if (client.e.bindService(intent2, client.h, 1)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.")
                        return
                    }
                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                    reason = 39
                } else {
                    zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                    reason = 40
                }
            }
        } else {
            reason = 41
        }
        client.a = 0
        zzb.zzj("BillingClient", "Billing service unavailable on device.")
        val response = j0_2.c
        (client.f as k0_2).a(h0_2.b(reason, 6, response))
        listener.b(response)
    }

    /**
     * When not connected, runnable runs only after a successful connect. A failed connect drops
     * it.
     */
    fun runWhenReady(runnable: Runnable) {
        if (connected) {
            runnable.run()
        } else {
            startConnection(runnable)
        }
    }

    interface PurchaseCallback

    companion object {
        /**
         * Ids are joined with no separator. For example, "a" and "b" give "ab".
         */
        fun joinSkus(purchase: Purchase): String {
            // 多个商品，拼接为一个字符串
            val stringBuilder = StringBuilder()
            for (sku in purchase.b()) {
                stringBuilder.append(sku)
            }
            return stringBuilder.toString()
        }

        /**
         * 获取订单 ID 与订单号组合字符串，格式为 "订单ID1:订单号1-订单ID2:订单号2-..."
         */
        fun getOrderSummary(
            purchaseManager: PurchaseManager,
            ownedPurchases: MutableList<Purchase?>?
        ): String {
            // Each purchase appends "orderId:orderNo-", trailing dash included. An empty orderId
            // is appended as the text "null", for example "null:x-". A null entry throws, and the
            // partial text built so far is returned.
            val orderSummary = StringBuilder()

            if (ownedPurchases != null && !ownedPurchases.isEmpty()) {
                try {
                    for (purchase in ownedPurchases) {
                        val orderNo = purchase!!.a()?.a ?: ""
                        var result: String?
                        result = purchase.c.optString("orderId")
                        if (TextUtils.isEmpty(result)) {
                            result = null
                        }
                        orderSummary.append(result)
                        orderSummary.append(":").append(orderNo).append("-")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return orderSummary.toString()
            }

            return ""
        }
    }
}
