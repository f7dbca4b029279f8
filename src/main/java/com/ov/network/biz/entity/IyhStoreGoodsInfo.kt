package com.ov.network.biz.entity

import android.text.TextUtils
import annotations.Keep
import app.attribution.AppConfig

@Keep
data class IyhStoreGoodsInfo(
    var code: String?,
    var discount: Float?,
    var exchangeCoin: String?,
    var goodsId: String?,
    var invitationId: String,// 活动ID
    var activityName: String,// 活动名称
    var activityPic: String, // 活动大图
    var activitySmallPic: String, // 活动小图
    var priceRupee: String?,
    var localPaymentPriceRupee: String?,// 印度本地支付价，单位卢比
    var icon: String?,
    var isPromotion: Boolean?,
    var originalPrice: String?,
    var originalPriceRupee: String?,
    var price: String?,
    var surplusSecond: Long?,
    var surplusMillisecond: Long?,
    var remainMilliseconds: Long?,
    var tags: String?,
    var extraCoin: Int?,
    var extraCoinPercent: Int?, // 额外赠币百分比
    var thirdpartyCoinPercent: Int = 0, // 第三方额外的赠币比例
    var capableRechargeNum: Int?,
    var rechargeNum: Int?,
) {
    /**
     * Compares display fields only; rupee prices, timers, extra coins and recharge counts are
     * ignored, and two null strings count as equal.
     */
    fun equal(goodsInfo: IyhStoreGoodsInfo): Boolean {
        return TextUtils.equals(this.code, goodsInfo.code)
                && this.discount == goodsInfo.discount
                && TextUtils.equals(this.exchangeCoin, goodsInfo.exchangeCoin)
                && TextUtils.equals(this.goodsId, goodsInfo.goodsId)
                && TextUtils.equals(this.icon, goodsInfo.icon)
                && this.isPromotion == goodsInfo.isPromotion
                && TextUtils.equals(this.originalPrice, goodsInfo.originalPrice)
                && TextUtils.equals(this.price, goodsInfo.price)
                && TextUtils.equals(this.tags, goodsInfo.tags)
    }
    /**
     * Adds the extra-coin fields to the basic comparison.
     */
    fun equalExtra(goodsInfo: IyhStoreGoodsInfo): Boolean {
        return equal(goodsInfo) // 基本信息一致
                && this.extraCoin == goodsInfo.extraCoin
                && this.extraCoinPercent == goodsInfo.extraCoinPercent
    }
    private val isGp: Boolean
        get() {
            // The channel is re-read on every access, never cached here.
            val localInfo = AppConfig.Global.info.getChannelInfo()
            return TextUtils.equals("GP", localInfo?.extra?.chooseChannel)
        }
    private val isLp: Boolean
        get() {
            val localInfo = AppConfig.Global.info.getChannelInfo()
            // The emptiness check runs first, so the !! only sees a non-empty channel; any
            // "LP"-prefixed channel counts.
            return !TextUtils.isEmpty(localInfo?.extra?.chooseChannel) && localInfo?.extra?.chooseChannel!!.startsWith("LP")
        }
    private fun isLp(channel: String?): Boolean {
        return !TextUtils.isEmpty(channel) && channel!!.startsWith("LP")
    }
    private fun isGp(channel: String?): Boolean {
        return TextUtils.equals("GP", channel)
    }
    fun getOriginalPriceWithUnit(): String {
        // Rupees are shown only for India on an LP or GP channel; every other case falls back to
        // the dollar price.
        var pre = if (AppConfig.Global.info.isIndia()) {
            if (isLp || isGp) {
                "₹" + originalPriceRupee
            } else {
                "$" + originalPrice
            }
        } else {
            "$" + originalPrice
        }
        // Strips a zero fraction, so "₹99.00" becomes "₹99" and "$4.0" becomes "$4".
        if (pre.endsWith(".00")) {
            pre = pre.replace(".00", "")
        }
        if (pre.endsWith(".0")) {
            pre = pre.replace(".0", "")
        }
        return pre
    }
}
