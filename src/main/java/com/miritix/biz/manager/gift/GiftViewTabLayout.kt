/*
 * A TabLayout that registers a GiftTabSelectListener when created and offers a static helper that
 * swaps the background of the dot inside a tab's custom view to match its selection.
 */
package com.miritix.biz.manager.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.gift.GiftTabSelectListener
import com.google.android.material.tabs.TabLayout
import com.ixrorex.chat.R

class GiftViewTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    var viewContext: Context = context
    var tabList = ArrayList<Any>()
    init {
        addOnTabSelectedListener(GiftTabSelectListener(this))
    }
    companion object {
        const val defaultTabIndex = 0
        @JvmStatic
        fun updateTabDot(viewTabLayout: GiftViewTabLayout, tab: Tab?, selected: Boolean) {
            // A null tab or a tab without a custom view is skipped, so the helper can run before
            // custom views are set.
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    val dot = customView.findViewById<TextView>(R.id.item_dot)
                    if (selected) dot.setBackgroundResource(R.drawable.bg_dot_selected) else dot.setBackgroundResource(R.drawable.bg_dot_unselected)
                }
            }
        }
    }
}
