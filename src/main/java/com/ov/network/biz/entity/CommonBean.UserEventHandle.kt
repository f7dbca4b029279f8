package com.ov.network.biz.entity

import annotation.Keep

/**
 * Being a data class, two instances with equal content compare equal and hash alike.
 */
@Keep
data class UserEventHandle(
    val content: String
)
