/*
 * Install event record holding only an event name and its creation time.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class InstallEvent(var event: String? = "") {

    var tm: Long = System.currentTimeMillis()

}
