package app.recharge.flow

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrorex.chat.R
import com.miritix.biz.manager.gift.GiftViewTabLayout

/**
 * Gives each page tab of the gift panel its dot, which GiftViewTabLayout.updateTabDot recolours;
 * the dot of the default tab starts selected.
 */
class TabConfigurator(private val tabLayout: GiftViewTabLayout) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val size = (6 * tabLayout.resources.displayMetrics.density).toInt()
        val dot = TextView(tabLayout.viewContext)
        dot.id = R.id.item_dot
        dot.layoutParams = ViewGroup.LayoutParams(size, size)
        dot.setBackgroundResource(
            if (position == GiftViewTabLayout.defaultTabIndex) R.drawable.bg_dot_selected else R.drawable.bg_dot_unselected
        )
        tab.customView = dot
    }
}
