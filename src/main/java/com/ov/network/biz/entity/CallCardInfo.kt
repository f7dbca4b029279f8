package com.ov.network.biz.entity

import ea.Keep

/**
 * Nothing here keeps residueTimes within num; both are independent Ints.
 */
@Keep
data class CallCardInfo(
    val name: String,
    val num: Int,
    val residueTimes: Int,
    val type: Int
)
