/*
 * Mutable record of one resource load, with its URL, domain, network status, duration text and
 * load type, timestamped at construction.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class ResourceEvent(
    var event: String? = "",
    var domain: String? = "",
    var url: String? = "",
    var source: String? = "",
    var net_status: String? = "",
    var time_consuming: String? = "",
    var load_type: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
