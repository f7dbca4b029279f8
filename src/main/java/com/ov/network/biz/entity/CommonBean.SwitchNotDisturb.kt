package com.ov.network.biz.entity

import annotation.Keep

/**
 * A plain class rather than a data class, so two instances compare by identity.
 */
@Keep
class SwitchNotDisturb(
    val isSwitchNotDisturbCall: Boolean,
    val isSwitchNotDisturbIm: Boolean
)
