/*
 * Push event record naming a record and a target, timestamped in milliseconds when built.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class ImPushEvent(var event: String? = "", var recordId: String? = "", var targetId: String? = "", var ext: String? = ""){

    var tm: Long = System.currentTimeMillis()

}
