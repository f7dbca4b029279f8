package com.ov.network.biz.entity.CommonBean

import annotations.Keep

/**
 * num defaults to 1, so leaving it out requests a single gift.
 */
@Keep
data class IyhGiftGiveRequest(
    var channelName: String? = "", // 频道号
    var giftCode: String? = "", // 礼物id
    var recipientUserId: String? = "", // 接收人
    var num: Int? = 1, // 礼物数
    var sceneSource: String? = null
)
