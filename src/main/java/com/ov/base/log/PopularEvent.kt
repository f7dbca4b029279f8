/*
 * Report record for a named event with four pass-through strings, timestamped at construction.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class PopularEvent internal constructor(
    //事件
    var event: String? = "",
    //透传数据
    var extData: String? = "",
) {
    var extData1: String? = ""

    //透传数据
    var extData2: String? = ""

    //透传数据
    var extData3: String? = ""


    //上报时间
    var tm: Long = System.currentTimeMillis()

}
