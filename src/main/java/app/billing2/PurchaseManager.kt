/*
 * Wraps a Play Billing client and turns its callbacks into tracker events, server verification
 * requests and UI updates. Construction starts the connection and runs ReviewOrderTask only after
 * a successful setup. Each update from the store is reported through PurchaseEventTracker, then
 * each purchase is sent to the server with an OrderVerifyListener. The acknowledge and consume
 * callbacks report their result, refresh the user and close the loading dialog. They depend on
 * lastPurchase and purchases being filled before the store answers, and every callback casts
 * callback to DialogHelper, so it must hold one.
 */
package app.billing2

import android.content.Context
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
import app.ui.ToastUtils2
import app.thread.ThreadPool
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ov.network.biz.entity.CommonBean
import java.util.UUID

/**
 * The same instance is the purchases-updated listener given to the client builder. It also
 * implements the acknowledge and consume listener interfaces, whose responses are matched back to
 * a purchase through lastPurchase or by purchase token.
 */
class PurchaseManager(context: Context?) : AcknowledgePurchaseResponseListener, PurchasesUpdatedListener, ConsumeResponseListener {
    /**
     * Set only by a zero-code setup result and cleared only by a disconnect; a failed setup leaves
     * the previous value in place.
     */
    var connected = false
    /**
     * onConsumeResponse looks up the consumed item here by purchase token, dereferencing each
     * entry before comparing, so entries must be non-null by then.
     */
    @JvmField var purchases = ArrayList<Purchase?>()
    /**
     * Keyed by product id; caching a second list with the same id replaces the earlier entry.
     */
    @JvmField val productDetails: HashMap<String?, ProductInfo?> = HashMap<String?, ProductInfo?>()
    /**
     * Read by onAcknowledgePurchaseResponse; while it is null, the acknowledge event goes out with
     * an empty order number and an empty product id.
     */
    @JvmField var lastPurchase: Purchase? = null
    @JvmField var callback: PurchaseCallback? =
        DialogHelper.Holder.INSTANCE //SingletonHolder object
    @JvmField
    var billingClient: BillingClient
    @JvmField var purchaseEventTracker = PurchaseEventTracker()

    init {
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // The client is built before the connection starts, because startConnection reads
        // billingClient.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        // Connecting is asynchronous, so the constructor returns before the order review task can
        // run.
        startConnection(ReviewOrderTask(this))
    }

    /**
     * On failure, a fresh random UUID links the error event to no order, but its "launch_pay_resp"
     * name still consumes the pending "launch_pay" start time, so its duration counts from the
     * launch.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // A null or empty list takes the error branch even when the response code is 0.
        if (billingResult.responseCode == 0 && list != null && list.size >= 1) {
            // Kept across iterations: a null purchase, or one without an account id, reports the
            // previous purchase's values. For example, [A("o1", products p1,p2), null] reports
            // "o1"/"p1p2" twice.
            var orderNo = ""
            var productId = ""
            for (purchase: Purchase? in list) {
                if (purchase != null) {
                    // 订单号
                    purchase.accountIdentifiers?.obfuscatedAccountId?.let { orderNo = it }
                    // 多个商品，拼接为一个字符串
                    productId = joinSkus(purchase)
                }
                // 上报支付回调事件
                purchaseEventTracker.reportPurchaseEvent(
                    orderNo,
                    productId, "launch_pay_resp",
                    billingResult.responseCode, billingResult.debugMessage
                )
            }

            // 将订单提交到服务端验证
            val helper = callback as DialogHelper
            // Second pass, one verification request per purchase; the requests are independent, so
            // replies may arrive in any order.
            for (purchase: Purchase? in list) {
                productId = DialogHelper.getProductId(purchase)
                // Recomputed from the purchase itself, so values carried over in the first loop do
                // not leak into verification.
                orderNo = purchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
                // 上报验证订单事件
                helper.purchaseManager.purchaseEventTracker.reportPurchaseEvent(
                    orderNo, productId, "verify_order",
                    0, "null"
                )
                // A null entry throws here, after its verify_order event has already been
                // reported.
                val purchaseData = purchase!!.originalJson
                val signature = purchase.signature
                // The listener keeps the order number, product id and purchase, so the server
                // reply can be handled without this loop's variables.
                val iyhSendOrderInfoListener = OrderVerifyListener(helper, orderNo, productId, purchase)
                val args = CommonBean.IyhSendOrderArgs()
                args.orderNo = orderNo
                args.purchaseData = purchaseData
                args.signature = signature
                val body = JsonMapper.gson.toJson(args)
                val apiClientFactory = ApiClientFactory.Holder.instance
                val envConfig = EnvConfig.Holder.instance
                // The base address depends on the environment; the reply is delivered on the main
                // thread, and both the body and failure consumers feed the same listener.
                apiClientFactory.getRetrofit(
                    if (envConfig.isProduction()) "https://app.billing.example"
                    else if (envConfig.isTest()) "https://test-app.billing.example"
                    else ""
                ).create(
                    RpcServiceTwo::class.java
                ).deleteDocRankFlag(JsonBody.create(body))
                    .subscribeOn(IoScheduler.instance).observeOn(ThreadPool.mainThread()).subscribe(
                        BodyOrFailureConsumer(0, iyhSendOrderInfoListener),
                        BooleanCallDispatcher(iyhSendOrderInfoListener, 0)
                    )
            }
        } else {
            // 上报错误事件
            purchaseEventTracker.reportSimpleEvent(
                UUID.randomUUID().toString(), "",
                "launch_pay_resp", billingResult.responseCode, billingResult.debugMessage
            )
            (callback as DialogHelper).reportError("purchases_updated_error", billingResult.debugMessage)
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // 引用到订单号和商品 ID
        var orderId: String? = ""
        var productId = ""
        var orderNo = ""
        // The order number and product ids for the event come from lastPurchase as it is when the
        // response arrives, not from the acknowledged purchase itself.
        if (lastPurchase != null) {
            orderNo = lastPurchase!!.accountIdentifiers?.obfuscatedAccountId ?: ""
            productId = joinSkus(lastPurchase!!)
        }
        // 上报确认订单回调事件
        purchaseEventTracker.reportPurchaseEvent(
            orderNo, productId, "acknowledged_order_resp",
            billingResult.responseCode, billingResult.debugMessage
        )
        // On a non-zero response code, no user refresh, finish callback or dialog dismissal happens.
        if (billingResult.responseCode != 0) {
            (callback as DialogHelper).reportError("acknowledge_error", billingResult.debugMessage)
            return
        }
        val helper = callback as DialogHelper

        // 购买成功，刷新用户信息
        ChatListenerHub.Holder.INSTANCE.sendRefreshTime1sLater()
        AccountManager.refreshUserInfo(UserInfoRefreshCallback(), false)

        // Read through the helper's manager, not this instance, so the event order id follows that
        // manager's lastPurchase.
        val purchase = helper.purchaseManager.lastPurchase
        if (purchase != null && purchase.accountIdentifiers != null) {
            orderId = purchase.accountIdentifiers!!.obfuscatedAccountId
        }
        // Listeners are told of success before the price and analytics reports, and the dialog
        // closes last.
        helper.finishListener?.onFinish(DialogHelper.getProductId(purchase))

        val tracker = PurchaseTracker.SingletonHolder.instance
        // A product without a stored price reports 0.
        PurchaseTracker.reportPurchase(helper.productPrices[DialogHelper.getProductId(purchase)] ?: 0f)
        tracker.initEvent()
        // The shared tracker event is filled between initEvent and sendEvent.
        tracker.event.event = "Acknowledge"
        tracker.event.orderId = orderId
        tracker.event.code = billingResult.responseCode.toString()
        tracker.event.ext = billingResult.debugMessage
        tracker.sendEvent()

        helper.loadingDialog?.dismiss()
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The first purchase whose token matches wins; with no match the values stay empty and the
        // event is still reported.
        var purchase: Purchase? = null

        for (ownedPurchase: Purchase? in purchases) {
            // 获取实际购买的项目
            if (ownedPurchase!!.purchaseToken == purchaseToken) {
                purchase = ownedPurchase
                break
            }
        }

        // 消费并获取商品 ID
        var orderId = ""
        var productId = ""
        if (purchase != null) {
            orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
            productId = joinSkus(purchase)
        }
        // 上报消费回调事件
        purchaseEventTracker.reportPurchaseEvent(
            orderId, productId, "consume_order_resp",
            billingResult.responseCode, billingResult.debugMessage
        )
        // A failed consume reports the error and stops, so the finish listener is not called and
        // the dialog stays open.
        if (billingResult.responseCode != 0) {
            (callback as DialogHelper).reportError("consume_error", billingResult.debugMessage)
            return
        }
        val helper = callback as DialogHelper

        ChatListenerHub.Holder.INSTANCE.sendRefreshTime1sLater()

        purchase = null
        // This second lookup uses the helper's purchase list, which may hold the item even when
        // this manager's list does not.
        val ownedPurchases = helper.purchases
        if (ownedPurchases != null) {
            for (ownedPurchase: Purchase? in ownedPurchases) {
                // 获取实际购买的项目
                if (ownedPurchase!!.purchaseToken == purchaseToken) {
                    purchase = ownedPurchase
                    break
                }
            }
        }
        // 通知结果并上报成功事件
        productId = DialogHelper.getProductId(purchase)
        // Called even when no purchase matched, with the product id DialogHelper.getProductId
        // gives for null.
        helper.finishListener?.onFinish(productId)
        helper.loadingDialog?.dismiss()

        // The price and analytics reports are sent only when a matching purchase was found.
        purchase?.also {
            val tracker = PurchaseTracker.SingletonHolder.instance
            PurchaseTracker.reportPurchase(helper.productPrices[productId] ?: 0f)
            val consumedOrderId: String? = if (it.accountIdentifiers != null) it.accountIdentifiers!!.obfuscatedAccountId else ""
            tracker.initEvent()
            tracker.event.event = "consume"
            tracker.event.orderId = consumedOrderId
            tracker.event.code = billingResult.responseCode.toString()
            tracker.event.ext = billingResult.debugMessage
            tracker.sendEvent()
        }
    }

    /**
     * Only "inapp" and "subs" make entries; any other type caches nothing. For example, "subs"
     * with [d("a"), null, d("")] stores just "a" as SubsProductInfo.
     */
    fun cacheProductDetails(productType: String?, mutableList: List<ProductDetails?>) {
        for (i in mutableList.indices) {
            if (mutableList[i] == null) continue
            val productId = mutableList[i]!!.productId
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
     * runnable runs only when the listener receives a zero response code.
     * onBillingServiceDisconnected() clears connected but does not reconnect.
     */
    fun startConnection(runnable: Runnable?) {
        val client = billingClient
        // Each call builds a new listener, so every connection attempt carries its own runnable.
        val listener: BillingClientStateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    connected = true
                    runnable?.run()
                } else if (runnable != null && (callback as DialogHelper).loadingDialog?.dialog != null) {
                    // No store to pay with: the purchase under way ends unpaid, its dialog closes and the user is told.
                    val helper = callback as DialogHelper
                    // The toast uses the loading dialog's context, which is why this branch first
                    // checks that the dialog exists.
                    ToastUtils2.showErrorToast(helper.loadingDialog!!.context, billingResult.debugMessage)
                    helper.reportError("billing_setup_error", billingResult.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {
                connected = false
            }
        }
        client.startConnection(listener)
    }

    /**
     * When not connected, runnable runs only after a successful connect. A failed connect drops
     * it, and a purchase under way ends unpaid.
     */
    fun runWhenReady(runnable: Runnable) {
        // This trusts the last setup or disconnect result and does not check the client itself.
        if (connected) {
            runnable.run()
        } else {
            startConnection(runnable)
        }
    }

    interface PurchaseCallback

    companion object {
        fun joinSkus(purchase: Purchase): String {
            // 多个商品，拼接为一个字符串
            val stringBuilder = StringBuilder()
            // The ids are joined with no separator, so ["a","b"] gives "ab" and an empty list
            // gives "".
            for (sku in purchase.products) {
                stringBuilder.append(sku)
            }
            return stringBuilder.toString()
        }

        /**
         * 获取订单 ID 与订单号组合字符串，格式为 "订单ID1:订单号1-订单ID2:订单号2-..."
         */
        @JvmStatic fun getOrderSummary(
            purchaseManager: PurchaseManager,
            ownedPurchases: MutableList<Purchase?>?
        ): String {
            val orderSummary = StringBuilder()

            if (ownedPurchases != null && !ownedPurchases.isEmpty()) {
                try {
                    for (purchase in ownedPurchases) {
                        // A null entry throws here; the catch below keeps whatever was appended
                        // before it.
                        val orderNo = purchase!!.accountIdentifiers?.obfuscatedAccountId ?: ""
                        var result: String?
                        result = purchase.orderId
                        // A null order id is appended as "null".
                        orderSummary.append(result)
                        // Every entry ends with "-", including the last. For example,
                        // ("G1","n1"),("G2", no account id) gives "G1:n1-G2:-".
                        orderSummary.append(":").append(orderNo).append("-")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return orderSummary.toString()
            }

            // A null or empty list gives an empty summary.
            return ""
        }
    }
}
