/*
 * Mutable argument holder; chat type defaults to 1 and call source to 12.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class FlashChatArgs {

    var clientSessionId = ""

    var batchId = ""

    var chatType = 1

    var callSource = 12

    var supportVideoSdks: List<Int>? = null
}
