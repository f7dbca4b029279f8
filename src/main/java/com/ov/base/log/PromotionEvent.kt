/*
 * Report record pairing an event name with a code, timestamped at construction.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class PromotionEvent internal constructor(
    //事件
    var event: String? = "",
    //code
    var code: String? = "",
){

    //上报时间
    var tm:Long = System.currentTimeMillis()

}
