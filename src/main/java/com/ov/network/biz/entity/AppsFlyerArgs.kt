package com.ov.network.biz.entity

import ea.Keep

/**
 * Every field defaults to an empty string but stays nullable. Plain class, so instances compare by
 * reference.
 */
@Keep
class AppsFlyerArgs(
    var pkg:String? = "",
    var ver:String? = "",
    var deviceId:String? = "",
    var userId:String? = "",

    var utmSource:String?= "",
    var adgroupId:String?= "",
    var adset:String?= "",
    var adsetId:String?= "",
    var afStatus:String?= "",
    var agency:String? = "",
    var afChannel:String?= "",
    var campaign:String?= "",
    var campaignId:String?= "",
)
