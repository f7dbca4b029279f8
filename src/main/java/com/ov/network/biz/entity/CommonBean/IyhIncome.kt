package com.ov.network.biz.entity.CommonBean

import annotations.Keep

/**
 * No defaults here, so every field must be passed, even as null.
 */
@Keep
data class IyhIncome(
    var channelName: String?,
    var userName: String?,
    var balance: Int?,
    var callIncome: Int?,
    var gears: Int?,
    var giftIncome: Int?,
    var threshold: Int?,
    var totalIncome: Int?,
    var duration: Int?
)
