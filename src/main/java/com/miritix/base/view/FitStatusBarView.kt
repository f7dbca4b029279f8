/*
 * A plain View whose height is always overwritten with the status bar height from ScreenUtils
 * whenever layout params are set, so it reserves exactly the status bar's space.
 */
package com.miritix.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import me.jessyan.autosize.utils.ScreenUtils

class FitStatusBarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params!!.height = ScreenUtils.getStatusBarHeight()
        super.setLayoutParams(params)
    }
}
