/*
 * Shows the subscription-expired dialog: a level icon chosen by vipType and an auto-scrolling
 * banner listing the privileges of the matching cached VIP entry. The action button dismisses it.
 * initData first installs an empty banner, then looks up the entry, runs its privilege list
 * through SubsDataHelper.handlePrivilegeList and installs the result.
 */
package app.subs.dialog

import android.content.Context
import android.graphics.Color
import app.binding.BannerHeaderBinding
import app.dialog.BindingDialog
import app.subscribe.SubsDataHelper
import com.ov.network.biz.entity.NewSubsDialogInfoBean
import com.ov.network.biz.entity.PrivilegeListBean
import com.ixrorex.chat.R

class SubsExpireDialog(mContext: Context, info: NewSubsDialogInfoBean) :
    BindingDialog<BannerHeaderBinding>(mContext, SubsExpireInflater) {

    companion object {

        //默认选中第一个
        const val DEFAULT_INDEX = 0
    }

    val subsInfo = info

    private val canDismissOutside = true

    /**
     * Supplies true to the base dialog's cancelable property through the constant
     * canDismissOutside.
     */
    override val cancelable: Boolean get() = canDismissOutside

    override fun initView() {
        binding.actionButton.setOnClickListener {
            dismiss()
        }

    }

    override fun initData() {
        setupBanner(null)
        // 不同类型显示不同图标
        binding.imageView.setImageResource(when (subsInfo.vipType) {
            0 -> R.mipmap.ic_vip_level_gold
            1 -> R.mipmap.ic_vip_level_platinum
            2 -> R.mipmap.ic_vip_level_diamond
            else -> 0
        })

        // 查找对应订阅类型
        val userVipInfoListBean =
            SubsDataHelper.getSubsInfo()?.userVipInfoList?.firstOrNull { it.vipType == subsInfo.vipType }

        // 处理对应的特权数据
        val privileges = SubsDataHelper.handlePrivilegeList(userVipInfoListBean?.privilegeList)

        // setupBanner runs a second time here, replacing the empty adapter with one over the
        // processed privileges.
        setupBanner(privileges)
        try {
            // A non-empty list jumps to position 1, and an empty or null one goes to
            // DEFAULT_INDEX, both without animation. Any exception is only printed.
            if (!privileges.isNullOrEmpty()) {
                binding.banner.setCurrentItem(1, false)
            } else {
                binding.banner.setCurrentItem(DEFAULT_INDEX, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.banner.adapter.notifyDataSetChanged()

    }

    /**
     * Each call attaches this dialog as a lifecycle observer and sets a new adapter. The banner
     * scrolls every 5000 ms, with indicator dots gray and black when selected.
     */
    private fun setupBanner(info: List<PrivilegeListBean>?) {
        // 关联生命周期
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(PrivilegeBannerAdapter(info), false)
            .setLoopTime(5000)
            .setIndicator(binding.indicator, false)
            .setIndicatorNormalColor(Color.GRAY)
            .setIndicatorSelectedColor(Color.BLACK)
            .isAutoLoop(true)
            .start()
    }

}
