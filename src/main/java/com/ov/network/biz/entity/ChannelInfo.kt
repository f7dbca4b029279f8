package com.ov.network.biz.entity

import ea.Keep

/**
 * Equality compares channelList elements by reference, since Channel is not a data class.
 */
@Keep
data class ChannelInfo(
    val channelList: List<Channel>,
    val extra: Extra
)
