package com.ov.network.biz.entity

import ea.Keep

/**
 * Data class, so equality requires both handleType and matchStr to match.
 */
@Keep
data class AnswerEventHandle(
    val handleType: Int,
    val matchStr: String
)
