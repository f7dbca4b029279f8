package com.ov.base.log

import androidx.annotation.Keep

/**
 * Fields default to empty strings but are nullable, so null can still be assigned.
 */
@Keep
class PartyTrack(
    //事件
    var event: String? = "",
    //上报需要的uuid orderId
    var uuid: String? = "",
    //商品code
    var goodsCode: String? = "",
    //订单号
    var orderId: String? = "",
    //订单类型
    var paymentType: String? = "",
    //子订单类型
    var childPaymentType: String? = "",
    //来源页面
    var source: String? = "",


    )
