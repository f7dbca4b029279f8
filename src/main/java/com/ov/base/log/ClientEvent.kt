/*
 * Client event record with an optional extra-data string and three more, timestamped at
 * construction.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class ClientEvent(var event: String? = "", var extData: String? = "") {
    var tm: Long = System.currentTimeMillis()
    var extData1: String = ""
    var extData2: String = ""
    var extData3: String = ""
}
