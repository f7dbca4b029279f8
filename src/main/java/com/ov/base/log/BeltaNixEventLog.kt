/*
 * Mutable event log record; @Keep stops code shrinking from removing or renaming its fields.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class BeltaNixEventLog(var event: String = "", var mode: String = "") {

    /**
     * Creation time in epoch milliseconds.
     */
    var tm: Long = System.currentTimeMillis()
    var uuid: String? = ""
    var opposite_id: String? = ""
    var duration: Long = 0
    var result: String = ""
    var result_code: Int = 0
    var ext: String = ""
}
