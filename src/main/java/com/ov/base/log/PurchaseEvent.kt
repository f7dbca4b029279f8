/*
 * Mutable purchase log record; its nullable string fields default to empty, and tm records
 * construction time.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class PurchaseEvent(var event: String? = "", var orderId: String? = "", var code: String? = "", var ext: String? = "",
                    var source: String? = "", var source_ext: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
