/*
 * Shows a renewal thank-you dialog for one VIP tier. Its texts come from ResourceManager, the
 * level icon from vipType, and the coin figure from the cached subscription entry with the same
 * vipType. Tapping avatarImage closes it.
 */
package app.subs.dialog

import android.content.Context
import app.binding.ItemSimpleBinding
import app.dialog.BindingDialog
import app.loader.ResourceManager
import app.subscribe.SubsDataHelper
import com.ov.network.biz.entity.NewSubsDialogInfoBean
import com.ov.network.biz.entity.UserVipInfoListBean
import com.ixrorex.chat.R

class RenewalDialog(mContext: Context, info: NewSubsDialogInfoBean) :
    BindingDialog<ItemSimpleBinding>(mContext, RenewalInflater) {

    private val subsInfo = info
    /**
     * Holds the first userVipInfoList entry whose vipType matches, or null when there is no cached
     * info or no match.
     */
    private var matchedVipInfo: UserVipInfoListBean? = null

    override fun initData() {
        binding.priceText.text = ResourceManager.getString("subs_renewal")  + "\n" + ResourceManager.getString("subs_subscription")
        binding.descriptionText.text = ResourceManager.getString("subs_received")
        binding.subtitleText.text = ResourceManager.getString("subs_thank_vip_hint")

        // 不同类型显示不同图标
        binding.iconImage.setImageResource(
            when (subsInfo.vipType) {
                0 -> R.mipmap.ic_vip_level_gold
                1 -> R.mipmap.ic_vip_level_platinum
                2 -> R.mipmap.ic_vip_level_diamond
                else -> 0
            }
        )

        // 查找对应订阅类型
        matchedVipInfo = SubsDataHelper.getSubsInfo()
            ?.userVipInfoList?.firstOrNull { it.vipType == subsInfo.vipType }

        // A null match or a null exchangeCoins leaves the title empty instead of showing "null".
        binding.titleText.text = matchedVipInfo?.exchangeCoins?.toString().orEmpty()
    }

    override fun initView() {
        binding.avatarImage.setOnClickListener(DismissClickListener(this@RenewalDialog))
    }
}
