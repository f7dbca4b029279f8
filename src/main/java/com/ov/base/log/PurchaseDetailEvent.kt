/*
 * Mutable record of one purchase step's order, outcome and timings; tm is wall-clock milliseconds
 * at construction.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class PurchaseDetailEvent(var event: String = "") {
    var code: String = ""
    var uuid: String = ""
    var orderId: String = ""
    var result: String = ""
    var resultCode: Int = 0
    var durationTime: Long = 0L
    var elapsedTime: Long = 0L
    var tm: Long = System.currentTimeMillis()
}
