/*
 * Reacts to new subscription data on the plan page. It picks and marks one plan, shows that plan's
 * price, loads the plan list and FAQ link into the activity's views, and then posts the privilege
 * tab update to the pager. A null value changes nothing, and an empty list skips only the
 * selection step.
 */
package app.newsubs

import androidx.lifecycle.Observer
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity
import com.ov.network.biz.entity.NewSubsInfoBean
import app.gift.dialog.GiftAdapter
import kotlin.jvm.internal.Ref

internal class NewSubsObserver(val target: Any) : Observer<Any?>, GiftAdapter.GiftAdapterCallback {
    override fun onChanged(vs: Any?) {
        val activity: NewSubsActivity = target as NewSubsActivity
        val newSubsInfo = vs as NewSubsInfoBean?
        if (newSubsInfo != null) {
            val vipInfoList = newSubsInfo.userVipInfoList
            val selectedIndex = Ref.IntRef()
            selectedIndex.element = activity.selectedIndex
            if (vipInfoList != null && !vipInfoList.isEmpty()) {
                // The plans are shared with the VIP dialog: only this page's choice stays selected.
                vipInfoList.forEach { it.isSelected = false }
                // -1 means nothing selected yet: default to the second plan
                if (selectedIndex.element == -1) {
                    selectedIndex.element = 1
                }
                // A stored -1 becomes 1, and the result is capped at the last index: a 5 with
                // three plans gives 2, and the default 1 with one plan gives 0.
                activity.selectedIndex =
                    Math.min(selectedIndex.element, vipInfoList.lastIndex)

                val vipInfoListBean = vipInfoList[activity.selectedIndex]
                vipInfoListBean.isSelected = true
                activity.showPriceInfo(vipInfoListBean)

            }
            activity.adapter.setList(vipInfoList)
            // The FAQ link is kept in both views' tags, as an empty string when it is missing.
            activity.binding.imageTop.tag = newSubsInfo.faqUrl ?: ""
            activity.binding.infoView.tag = newSubsInfo.faqUrl ?: ""
            if (vipInfoList != null) {
                // Posting runs the tab fill and scroll on a later main-thread pass, after this
                // callback and the list update above have finished.
                activity.binding.pager.post(
                    PrivilegeUpdater(
                        vipInfoList,
                        activity,
                        selectedIndex,
                        0
                    )
                )
            }
        }
    }

}
