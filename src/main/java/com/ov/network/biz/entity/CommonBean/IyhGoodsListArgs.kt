package com.ov.network.biz.entity.CommonBean

import annotations.Keep

/**
 * Not a data class, so two instances compare equal only by reference.
 */
@Keep
class IyhGoodsListArgs(
    var payChannel: String? = "", // 支付渠道
    var invitationId: String? = ""
)
