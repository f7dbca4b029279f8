/*
 * Holds the nullable page identifiers that IYeahLogPVLifeCycleImpl copies into each pv event.
 */
package com.miritix.biz.business.log

import androidx.annotation.Keep

@Keep
class IYeahLogPageEventBean @JvmOverloads constructor(
    var page: String? = null,
    var subPage: String? = null,
    var terPage: String? = null,
    var broadcasterId: String? = null
)
