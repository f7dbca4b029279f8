package com.ov.network.biz.entity.CommonBean

import annotations.Keep

@Keep
data class IyhGiftSend(
    var code: String? = "", // 礼物id
    var coinPrice: Int? = 0, // 单个礼物售价
    var name: String? = "", // 礼物名称
    var sortNo: Int? = 0, // 排序
    var uuid: String? = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore these fields.
     */
    var isSelected: Boolean = false
    var giveCount = 1
}
