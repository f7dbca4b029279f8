/*
 * Referrer URL, click and install times in client and server forms, and install version.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class InstallRefererArgs {

    var referrerUrl = ""
    var referrerClickTime: Long = 0
    var appInstallTime: Long = 0
    var referrerClickServerTime: Long = 0
    var appInstallServerTime: Long = 0
    var installVersion = ""

}
