package com.ov.network.biz.entity.CommonBean

import annotations.Keep

/**
 * handUpReason falls back to 1 when the caller gives none.
 */
@Keep
class IyhHangupArgs(
    var channelName: String? = "", // 频道号
    var handUpReason: Int? = 1, // 挂断原因
    var oppositeUserId: String? = "", // 对方用户
    var remark: String? = "", // 挂断备注
    var requestNo: String? = ""
)
