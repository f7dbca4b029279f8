package com.ov.network.biz.entity

import annotation.Keep

class CommonBean {


    @Keep
    data class IyhSpecialFollowRequest(var specialFollowUserId: String)

    @Keep
    class IyhSendOrderArgs(
        var orderNo: String? = "",
        var purchaseData: String? = "",
        var signature: String? = ""
    )


    @Keep
    class IyhSearchOrderArgs(
        var orderNo: String? = "",
    )

    /**
     * Only complainCategory is non-null; it stays "Report" unless a caller passes another value.
     */
    @Keep
    class IyhReportArgs(
        var complainSub: String? = "",
        var broadcasterId: String? = "",
        var complainCategory: String = "Report",
    )
}
