package com.ov.network.biz.entity.CommonBean

import annotations.Keep

/**
 * requestNo comes first, so positional callers pass it before channelName.
 */
@Keep
class IyhJoinArgs(
    var requestNo: String? = "",
    var channelName: String? = "" // 频道号
)
