/*
 * Holds one page visit's report data: its names, how it was entered and left, a gesture trail and
 * timing.
 */
package com.ov.base.log

import androidx.annotation.Keep
import app.net.NavAction
import app.net.PageState
import java.util.ArrayList

@Keep
class PageEvent {

    /**
     * 页面上报名
     */
    var pageName: String? = null

    /**
     * 透传数据
     */
    var pageNameExt: String? = null

    /**
     * 页面进入的方式 默认： 正常进入
     */
    var entryType: PageState = PageState.New

    /**
     * 页面离开的方式 默认： 正常
     */
    var exitType: NavAction = NavAction.Next

    /**
     * 手势轨迹
     */
    var motionRecord: ArrayList<MotionEvent> = ArrayList()

    /**
     * -1 marks an unset value; init replaces startTime with construction time, and this class
     * never computes during.
     */
    var startTime: Long = -1;
    var during: Long = -1;

    init {
        startTime = System.currentTimeMillis()
    }

}
