package com.ov.network.biz.entity

import annotation.Keep

/**
 * The channel name is the only field, and it must be non-null.
 */
@Keep
data class IyhCallResultArgs(var channelName: String)
