package com.ov.network.biz.entity

import ea.Keep

/**
 * faqInfo is non-nullable, so callers read it without null checks.
 */
@Keep
data class AnswerInfo(
    val faqInfo: FaqInfo
)
