package com.ov.network.biz.entity

import annotation.Keep

/**
 * Both lists are non-null, so callers pass empty lists instead of null.
 */
@Keep
data class IyhBroadcasterExtraInfo(
    var giftList: List<String>,
    var labelsList: List<String>
)
