package com.ov.network.biz.entity

import annotation.Keep

internal class CommonBean {
    @Keep
    data class IyhRegionItem(
        val countryType: String,
        val data: List<IyhRegionData>
    )

    @Keep
    data class IyhRegionData(
        val areaCode: Int,
        val countryFlagUrl: String,
        val countryName: String,
        val countryNo: Int,
        val isShow: Boolean,
        val popular: Int
    )

    @Keep
    data class IyhProofTimestampParam(
        var localTimestamp: Long
    )

    @Keep
    data class IyhProofTimestampResult(
        var localTimestamp: Long?,
        var systemTimestamp: Long?
    )

    @Keep
    data class IyhRankData(
        var avatar: String?,
        var avatarMapPath: String?,
        var nickname: String?,
        var sort: Int?,
        var userId: String?
    )

    @Keep
    data class IyhRecommend(
        var broadcasterId: String,
        var broadcasterName: String,
        var avatarMapPath: String? = "",
        var gender: Int,
        var unitPrice: Int
    ) {
        /**
         * Declared outside the constructor, so avatar is left out of equals, hashCode, toString
         * and copy, and two items differing only in avatar compare equal.
         */
        var avatar: String = ""
    }

    /**
     * A plain class with defaulted properties, so it has a no-arg constructor and compares by
     * reference rather than by field values.
     */
    @Keep
    class IyhRechargeLinkInvitation {
        var percent: Int = 0
        var uniqueId: String = ""
        var message: String = ""
    }

    @Keep
    class IyhPopUpArgs(
        var channelName: String? = "",
        var requestNo: String? = ""
    )

    @Keep
    class IyhPromotionArgs(
        var payChannel: String? = "" //充值渠道
    )

    @Keep
    class IyhPurchaseMediaArgs(
        var broadcasterId: String? = "",
        var mediaId: String? = ""
    )
}
