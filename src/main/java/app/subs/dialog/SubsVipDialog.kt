/*
 * Shows a VIP subscription dialog with a horizontal grid of VIP tiers, a privilege banner for the
 * selected tier, and a subscribe button whose look depends on that tier's expiry. initData binds
 * cached subscription info from SubsDataHelper or requests it, and bindSubsInfo then picks the
 * starting tier. In initView, a tap on another tile moves the selection. Both paths end in
 * updatePrivilegeList and updateSubscribeButton, and both share selectedIndex and selectedVipInfo.
 * initData registers a purchase listener on the shared coordinator and onPreDetach clears it, so
 * the two must stay paired.
 */
package app.subs.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.CallbackAdapter
import app.binding.HomeBannerBinding
import app.billing2.DialogHelper
import app.call.video.ConfirmClickListener
import app.call.video.DialogClickListener
import app.common.ResponseHandler
import app.dialog.BindingDialog
import app.loader.ResourceManager
import app.newsubs.LevelAdapter
import app.subscribe.SubsDataHelper
import app.ui.report.ThrottledClickListener
import anchor.ClickHandler
import com.blankj.utilcode.util.TimeUtils
import com.ov.network.biz.entity.NewSubsInfoBean
import com.ov.network.biz.entity.PrivilegeListBean
import com.ov.network.biz.entity.RespBody
import com.ov.network.biz.entity.UserVipInfoListBean
import com.chad.library.adapter.base.BaseQuickAdapter

class SubsVipDialog(
        private val mContext: Context,
        val paySource: String,
        val privilegeType: Int,
        val autoLoop: Boolean, ) :
        BindingDialog<HomeBannerBinding>(mContext, SubsVipInflater) {

    val adapter by lazy { LevelAdapter(true) }
    /**
     * -1 means nothing is chosen yet; bindSubsInfo treats it as the no-match case.
     */
    var selectedIndex = -1
    var selectedVipInfo: UserVipInfoListBean? = null
    /**
     * This is the tier type that bindSubsInfo searches for to pick the starting tile.
     */
    private val vipType = 1
    private val canDismiss = true
    private val allowLoad = true

    override fun initView() {
        // 高级用户标识点击切换
        adapter.apply {
            setOnItemClickListener(
                    object : ThrottledClickListener() {
                        override fun onThrottledClick(
                                adapter: BaseQuickAdapter<*, *>,
                                view: View,
                                position: Int
                        ) {
                            // This is recorded before the already-selected check, so tapping the
                            // selected tile still leaves selectedIndex at that position.
                            selectedIndex =
                                    position
                            val data = this@apply.data
                            // Tapping the current tile does nothing further, so the banner is not
                            // rebuilt.
                            if (data[position].isSelected) return
                            // 当前已选中的条目
                            val currentSelectedIndex =
                                    data.indexOfFirst {
                                        it.isSelected
                                    }
                            // 取消选中状态
                            if (currentSelectedIndex in data.indices) {
                                data[currentSelectedIndex].isSelected = false
                                // Both the old and the new tile are refreshed with a payload,
                                // which requests a partial rebind, so only one tile stays
                                // highlighted.
                                notifyItemChanged(currentSelectedIndex, 1)
                            }
                            // 设置新的选中状态
                            data[position].isSelected = true
                            selectedVipInfo = data[position]
                            notifyItemChanged(position, 1)
                            // Rebuilds the banner from the new tier's privileges, then restyles
                            // the button for that tier.
                            updatePrivilegeList(selectedVipInfo?.privilegeList)
                            updateSubscribeButton(data[position]) // 更新状态
                        }
                    })
        }
        binding.linearContainer.setOnClickListener(ClickHandler(this, 2))
        binding.shapeButton.setOnClickListener(ConfirmClickListener(this, 2))
        binding.topImage.setOnClickListener(DialogClickListener(this, 2))
    }

    override fun initData() {
        binding.shapeButton.text = ResourceManager.getString("str_details")
        setupBanner(null)
        binding.recyclerView.apply {
            // A horizontal grid with span count 3 lays the tiers out in three rows that scroll
            // sideways.
            layoutManager = GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false)
            adapter = this@SubsVipDialog.adapter
        }
        // Cached data is bound at once. Otherwise the request result is bound later, but only if
        // the dialog is still open and the response code is 0. Errors are ignored, which leaves
        // the empty grid and the placeholder banner.
        val f = SubsDataHelper.getCachedSubsInfo()
        if (f != null) {
            bindSubsInfo(f)
        } else {
            SubsDataHelper.requestSubsInfo(
                    object : ResponseHandler<RespBody<NewSubsInfoBean>>() {
                        override fun onSuccess(info: RespBody<NewSubsInfoBean>?) {
                            if (dismissed || info == null) {
                                return
                            }
                            if (info.code == 0) {
                                info.data?.let { bindSubsInfo(it) }
                            }
                        }

                        override fun onError(e: Throwable?) {}
                    }
            )
        }
        // The holder keeps one listener property, so a later assignment elsewhere replaces this
        // one; onPreDetach sets it back to null.
        DialogHelper.PurchaseCoordinatorHolder.instance.listener = CallbackAdapter(this)
    }

    override fun onPreDetach() {
        DialogHelper.PurchaseCoordinatorHolder.instance.listener = null // 解绑回调
    }

    /**
     * Both overrides return constant fields, so the dialog is always cancelable and isPvLogEnabled
     * always returns true.
     */
    override val cancelable: Boolean get() = canDismiss

    override fun isPvLogEnabled() = allowLoad

    /** 更新权益 */
    private fun setupBanner(list: List<PrivilegeListBean>?) {
        // Called with null before data arrives and again on every tier change, each time
        // installing a fresh PrivilegeBannerAdapter. Pages advance every 5000 ms only when
        // autoLoop is true, and the dialog is registered as the lifecycle observer.
        binding.banner
                .addBannerLifecycleObserver(this)
                .setAdapter(PrivilegeBannerAdapter(list), false)
                .setLoopTime(5 * 1000L)
                .setIndicator(binding.indicator, false)
                .setIndicatorNormalColor(Color.GRAY)
                .setIndicatorSelectedColor(Color.BLACK)
                .isAutoLoop(autoLoop)
                .start()
    }

    /** 更新当前权益 */
    private fun updatePrivilegeList(list: List<PrivilegeListBean>?) {
        setupBanner(SubsDataHelper.toBannerList(list))
        // 设置位置
        try {
            // The starting page is the first privilege whose type equals privilegeType, and a null
            // list falls back to 0. Any exception raised while positioning is printed and
            // otherwise ignored.
            val newIndex = list?.indexOfFirst { it.type == privilegeType } ?: 0
            binding.banner.setCurrentItem(newIndex, false)
            binding.banner.adapter.notifyDataSetChanged()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    /** 更新订阅按钮状态 */
    private fun updateSubscribeButton(bean: UserVipInfoListBean) {
        // A non-zero expireTime disables the button, turns it gray, and shows the expiry date in
        // TimeUtils' default pattern together with that tier's icon. A value of zero re-enables
        // the button with the gradient and hides the icon.
        if (bean.expireTime != 0L) {
            binding.linearContainer.isEnabled = false
            binding.linearContainer
                    .shapeDrawableBuilder
                    .setSolidGradientColors(
                            Color.parseColor("#999999"),
                            Color.parseColor("#999999")
                    )
                    .intoBackground()
            val date = TimeUtils.millis2String(bean.expireTime)
            val expireText = "${ResourceManager.getString("subs_expires_on")} $date" // 设置Text
            binding.titleText.text = expireText
            val icon = SubsDataHelper.getVipIconRes(bean)
            binding.bottomImage.setImageResource(icon)
            binding.bottomImage.visibility = View.VISIBLE // bottomImg
        } else {
            binding.linearContainer.isEnabled = true
            binding.linearContainer
                    .shapeDrawableBuilder
                    .setSolidGradientColors(
                            Color.parseColor("#FF53E4"),
                            Color.parseColor("#FF6868")
                    )
                    .intoBackground()
            binding.titleText.text = ResourceManager.getString("str_subscribe") // 设置Text
            binding.bottomImage.visibility = View.GONE // bottomImg
        }
    }
    /** 填充订阅信息 */
    private fun bindSubsInfo(info: NewSubsInfoBean) {
        val dataList = info.userVipInfoList
        if (!dataList.isNullOrEmpty()) { // 参数初始化
            // Starts from the current selection, then takes the last item whose vipType matches.
            // For example, types [2, 1, 1] give 2. Types [2, 3] with no prior selection give -1,
            // which becomes 1. A single non-matching item gives min(1, 0) = 0.
            var maxIndex = selectedIndex // 从默认选中状态开始
            dataList.forEachIndexed { index, item ->
                if (item.vipType == vipType) {
                    maxIndex = index
                }
            }
            // 未匹配时默认选中第二项，且不超过最后一项
            selectedIndex = minOf(if (maxIndex == -1) 1 else maxIndex, dataList.lastIndex)
            // 更新选中状态
            dataList[selectedIndex].isSelected = true
            // From here selectedVipInfo is non-null, which the !! below relies on. The isSelected
            // flag was set before setList, so the tile renders highlighted.
            selectedVipInfo = dataList[selectedIndex]
            // 更新权益
            updatePrivilegeList(selectedVipInfo?.privilegeList)
            // 更新订阅按钮
            updateSubscribeButton(selectedVipInfo!!)
        }
        // Called even when the list is null or empty, so it replaces whatever the grid showed
        // before.
        adapter.setList(dataList)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
