package com.ov.network.biz.entity

import android.app.Activity
import annotations.Keep

class CommonBean {
    @Keep
    data class IyhAnchorRank(
        var monthName: String?,
        var rankData: List<IyhRankData>?,
        var sortNo: String
    )

    @Keep
    data class IyhCallResult(
        var broadcasterId: String,
        var broadcasterName: String,
        var channelName: String,
        var duration: Long,
        var recommendList: List<IyhRecommend>,
        var tagList: List<String>
    )

    @Keep
    data class IyhCallRecordInfo(
        var userId: String?,
        var callType: String?,
        var callDuration: Long?,
        var callTime: Long?
    ) {
         /**
          * Declared in the body, not the constructor, so equals, hashCode, toString and copy
          * ignore it. A copy starts again at 1, and two records that differ only in count compare
          * equal.
          */
         var callCount:Int ?= 1
    }

    @Keep
    data class IyhBillingOrderInfo(
        var goodsCode: String?,
        var goodsName: String?,
        var orderNo: String?,
        var payAmount: String?,
        var paidAmount: String?,
        var paidCurrency: String?,
        var requestUrl: String?,
        var tradeNo: String
    )

    @Keep
    class IyhCall {
        var activity: Activity? = null
        var displayUserInfo: IyhDisplayUserInfo? = null
        var newPaySource: String? = null
        var unitPrice:Int?=null
        var toUserId = ""
        var callType: Int = 1

        var callSource: Int = 3
        var isFree: Boolean? = false
    }

    @Keep
    class IyhCallDurationArgs(
        var channelName: String? = "",
        var requestNo: String? = ""
    )
}
