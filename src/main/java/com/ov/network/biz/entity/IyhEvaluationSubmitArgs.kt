package com.ov.network.biz.entity

import annotation.Keep

/**
 * All fields are nullable; tags starts null, channelName empty, and score at 1.
 */
@Keep
class IyhEvaluationSubmitArgs {
    var tags: List<String>? = null
    var channelName: String? = ""
    var score: Int? = 1
}
