package com.ov.network.biz.entity

import annotations.Keep

class CommonBean {
    /**
     * Every field is nullable with no default, so each must be passed and null-checked.
     */
    @Keep
    data class IyhMissionInfo(
        var isShowClaimBtn: Boolean?,
        var todayMissedCalls: Int?,
        var todayMissedCallsPenalty: Int?,
        var todayOnlineTime: String?,
        var todayOnlineTimeBonus: Int?,
        var todaySettlementTime: Long?,
        var balanceTime: Long?,
        var todayTotalBonus: Int?,
        var yesterdayMissedCalls: Int?,
        var yesterdayMissedCallsPenalty: Int?,
        var yesterdayOnlineTime: String?,
        var yesterdayOnlineTimeBonus: Int?,
        var yesterdayTotalBonus: Int?
    )

    @Keep
    data class IyhOrderRespone(var orderNo: String?, var status: Int?)

    @Keep
    data class IyhOtpResult(
        var code: String,
    )

    @Keep
    data class IyhPPOrderInfo(
        val orderNo: String,
        val url: String,
    )

    @Keep
    data class IyhMobileExist(
        var existed: Boolean,
        var mobile: String,
    )

    /**
     * Not a data class, so equality is by identity and there is no copy(). Both fields default to
     * empty strings but still accept null.
     */
    @Keep
    class IyhPickUpArgs(var requestNo: String? = "", var channelName: String? = "")
}
