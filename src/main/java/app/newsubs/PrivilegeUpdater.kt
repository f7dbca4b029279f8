package app.newsubs

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity
import com.ov.network.biz.entity.UserVipInfoListBean
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Type 0 fills the gold, platinum and diamond privilege tabs and scrolls to the selected page.
 */
internal class PrivilegeUpdater(
    val target: Any,
    val target1: Any,
    val target2: Serializable,
    val type: Int
) : Runnable {
    /**
     * Type 0 expects a plan list, a NewSubsActivity and an IntRef, in that order. Any other type
     * does nothing.
     */
    override fun run() {
        when (type) {
            0 -> {
                val vipInfoList: List<UserVipInfoListBean> = target as List<UserVipInfoListBean>
                val activity: NewSubsActivity = target1 as NewSubsActivity
                val selectedIndex = target2 as Ref.IntRef

                // Tabs are matched by vipType 0, 1 and 2, not by list position. A missing type
                // passes a null list to its tab.
                val goldVipInfoList: UserVipInfoListBean? =
                    vipInfoList.find { it.vipType == 0 }
                val platinumVipInfoList: UserVipInfoListBean? =
                    vipInfoList.find { it.vipType == 1 }
                val diamondVipInfoList: UserVipInfoListBean? =
                    vipInfoList.find { it.vipType == 2 }

                activity.firstTabFragment.adapter.value.setNewInstance(goldVipInfoList?.privilegeList?.toMutableList())

                activity.secondTabFragment.adapter.value.setNewInstance(platinumVipInfoList?.privilegeList?.toMutableList())

                activity.thirdTabFragment.adapter.value.setNewInstance(diamondVipInfoList?.privilegeList?.toMutableList())


                // Jumps without animation to whatever index the ref holds when this runs.
                activity.scrollToPage(selectedIndex.element, false)
            }
        }
    }
}
