/*
 * Gift event record tied to a page, with extra-data strings and a construction timestamp.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class GiftEvent(var event: String? = "", var page: String? = "", var extData: String? = "") {

    var tm: Long = System.currentTimeMillis()
    var extData1: String = ""
    var extData2: String = ""
    var extData3: String = ""
}
