/*
 * Mutable log record of an external payment, with price, item and order as nullable strings,
 * timestamped when created.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class ThirdPartyPaymentEventLog(var event: String? = "", var code: String? = "", var price: String? = "", var item: String? = "",
                                var orderId: String? = "", var source: String? = "", var source_ext: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
