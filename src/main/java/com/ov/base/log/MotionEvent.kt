package com.ov.base.log

import androidx.annotation.Keep

/**
 * tm defaults to creation time, not to the time the record is sent.
 */
@Keep
class MotionEvent internal constructor(
    //x 位置
    internal val x: Int,
    //y 位置
    internal val y: Int,
    //手势type
    internal val motion: String,
    //触摸时间
    internal val tm: Long = System.currentTimeMillis(),
)
