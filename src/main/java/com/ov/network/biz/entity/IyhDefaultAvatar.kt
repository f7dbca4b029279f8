package com.ov.network.biz.entity

import annotation.Keep

/**
 * Every field has a default, so a no-argument instance has empty strings, zeros and false.
 */
@Keep
data class IyhDefaultAvatar(
    var path: String = "",
    var gender: Int = 0,
    var url: String = "",
    var selected: Boolean = false,
    var localResId: Int = 0
)
