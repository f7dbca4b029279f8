/*
 * ClickableSpan that paints its text in one fixed colour and does nothing on click; because it
 * skips super.updateDrawState, the default link colour and underline are not applied.
 */
package com.miritix.biz.business.call.calling.mvp

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan :ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF9F37")
    }


    override fun onClick(widget: View) {
    }
}
