package com.ov.network.biz.entity

import annotation.Keep

/**
 * Only broadcasterId has a default; isRemoteImageUrl and guardianCycle must be supplied.
 */
@Keep
data class IyhGuardiansRequest(var broadcasterId: String = "", var isRemoteImageUrl: Boolean, var guardianCycle: Int)
