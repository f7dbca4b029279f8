package com.ov.network.biz.entity

import annotation.Keep

/**
 * Pairs a client-side tag with its server-side tag; both default to empty strings.
 */
@Keep
data class IyhEvaluationTag(
    var clientTag: String = "",
    var serverTag: String = ""
)
