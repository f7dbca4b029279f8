/*
 * Named install-referrer event with referrer URL, client and server click and install times,
 * version, and an instant-experience flag.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class InstallRefererEvent {

    var event = ""
    var refererUrl = ""
    var refererClickTime: Long = 0
    var appInstallTime: Long = 0
    var instantExperienceLaunched = false
    var refererClickServerTime: Long = 0
    var appInstallServerTime: Long = 0
    var installVersion = ""

}
