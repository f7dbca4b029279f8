/*
 * Call event for a channel and an action, with two optional extension fields and a creation
 * timestamp.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class LivCallEvent(
    var channelName: String?, /// 房间号
    var action: String,
    var ext: String? = "", // 扩展字段1
    var ext2: String? = "" // 扩展字段2
) {
    var tm: Long = System.currentTimeMillis()
}
