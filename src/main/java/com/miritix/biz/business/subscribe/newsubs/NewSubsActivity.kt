/*
 * Shows a subscription screen with a horizontal grid of levels and a three-page pager, and keeps
 * the selected level, the visible page and the price panel in step. Level data reaches the screen
 * through NewSubsVM.subsInfo, which NewSubsObserver handles. initView asks for cached info first,
 * and a tap on priceView forces a fresh load. selectItem moves the isSelected flag, redraws the
 * two affected rows, refreshes the price panel and scrolls the pager. purchaseSelected starts a
 * purchase for the selected level through DialogHelper, whose purchase listener is set in initData
 * and cleared in onDestroy.
 */
package com.miritix.biz.business.subscribe.newsubs

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import base.TabPagerAdapter
import app.binding.HomePageBinding
import app.cache.UiEventListener
import app.config.StrategyManager
import app.loader.ResourceManager
import app.newsubs.LevelAdapter
import app.newsubs.ListHeightUpdater
import app.newsubs.NewSubsFragment
import app.newsubs.NewSubsObserver
import app.newsubs.NewSubsPageChangeListener
import app.purchase.PriceFormatter
import app.settings.ActionClickListener2
import app.billing2.DialogHelper
import vip.VipLinkClickListener
import vip.VipPolicyClickListener
import app.subscribe.SubsDataHelper
import newsubs.LevelClickListener

import com.miritix.base.mvvm.BaseVMActivity
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.ov.network.biz.entity.UserVipInfoListBean
import com.ixrorex.chat.R

class NewSubsActivity :
    BaseVMActivity<NewSubsVM, HomePageBinding>(
        { NewSubsVM() },
        { HomePageBinding.inflate(it) }
    ) {

    // Pages are created with indices 0, 1 and 2; selectItem and scrollToPage act only when the
    // adapter holds exactly as many levels as there are pages.
    val firstTabFragment = NewSubsFragment.Factory.newInstance(0)
    val secondTabFragment = NewSubsFragment.Factory.newInstance(1)
    val thirdTabFragment = NewSubsFragment.Factory.newInstance(2)

    // Filled in initView; the order of insertion sets each fragment's pager position.
    val fragments = ArrayList<NewSubsFragment>()

    val adapter by lazy {
        LevelAdapter(false)
    }
    // -1 means nothing has been selected yet.
    var selectedIndex = -1

    override fun initData() {
        // 支付监听器
        DialogHelper.instance.googlePurchaseListener = UiEventListener(this)
        // NewSubsObserver receives every emission, including the null that NewSubsVM publishes
        // when loading fails.
        vm.subsInfo.observe(this, NewSubsObserver(this))
    }

    override fun initView() {
        binding.labelView.text = ResourceManager.getString("str_subscribe")
        binding.nameView.text = ResourceManager.getString("subs_expires_on")
        binding.priceView.text = ResourceManager.getString("subs_restore_purchase")

        // ViewPager2 的 adapter
        fragments.add(firstTabFragment)
        fragments.add(secondTabFragment)
        fragments.add(thirdTabFragment)

        // A span count of 3 with HORIZONTAL orientation gives three rows, and items fill each
        // column from top to bottom before the next column starts.
        binding.list.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter

        binding.pager.adapter = TabPagerAdapter(this, fragments)
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // pages never recreates a fragment.
        binding.pager.offscreenPageLimit = 2
        // The safe call skips mirroring when the view has no drawable.
        binding.imageRight.drawable?.isAutoMirrored = true
        val p1 = ResourceManager.getString("subs_agreement1")
        val p2 = ResourceManager.getString("subs_agreement2")
        val p3 = ResourceManager.getString("subs_agreement3")
        val p4 = ResourceManager.getString("subs_agreement4")
        val p5 = ResourceManager.getString("subs_agreement5")
        val p6 = ResourceManager.getString("subs_agreement6")

        // Plain white text segments alternate with three clickable blue links, with a 10-pixel
        // space between segments; create() writes the result into tagView.
        val protocolBuilder = SpanUtils.with(binding.tagView)
        protocolBuilder.append(p1)
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .appendSpace(10)
            .append(p2)
            .setClickSpan(Color.parseColor("#6EACFF"), false, ActionClickListener2(this, 1))
            .appendSpace(10)
            .append(p3)
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .appendSpace(10)
            .append(p4)
            .setClickSpan(Color.parseColor("#6EACFF"), false, VipLinkClickListener(this, 2))
            .appendSpace(10)
            .append(p5)
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .appendSpace(10)
            .append(p6)
            .setClickSpan(Color.parseColor("#6EACFF"), false, VipPolicyClickListener(this, 2))
            .create()
        binding.imageLeft.drawable.isAutoMirrored = true
        // true lets the view model serve cached info without a request.
        vm.loadSubsInfo(true)

        // false always goes to the network, so the restore label refetches even when a cache
        // exists.
        binding.priceView.setOnClickListener {
            vm.loadSubsInfo(false)
        }
        adapter.listener = LevelClickListener(this)
        binding.imageTop.setOnClickListener {
            SettingHTMActivity.showUrl(SettingHTMActivity.URL_FAQ)
        }
        binding.infoView.setOnClickListener {
            SettingHTMActivity.showUrl(SettingHTMActivity.URL_FAQ)
        }
        binding.imageLeft.setOnClickListener {
            finish()
        }
        // labelView works as the buy button; showPriceInfo disables it for a level that already
        // has an expiry time.
        binding.labelView.setOnClickListener {
            purchaseSelected()
        }
        binding.pager.registerOnPageChangeCallback(
            NewSubsPageChangeListener(this)
        )
        // In the review package only the top FAQ icon is hidden; infoView still opens the FAQ.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            binding.imageTop.visibility = View.GONE
        }
    }

    fun scrollToPage(position: Int, animated: Boolean) {
        if (adapter.data.size != fragments.size) {
            return
        }
        binding.pager.setCurrentItem(position, animated)
        // Posting defers ListHeightUpdater until the pager has processed setCurrentItem.
        binding.pager.post(ListHeightUpdater(this, position))
    }

    fun showPriceInfo(item: UserVipInfoListBean) {
        SpanUtils.with(binding.footerView)
            .append(ResourceManager.getString("subs_total_value") + " ")
            .setForegroundColor(Color.WHITE)
            .append("${item.totalCoinsValue} " + ResourceManager.getString("str_coins"))
            .setForegroundColor(Color.parseColor("#FFC900"))
            .create()
        SpanUtils.with(binding.valueView)
            .append(ResourceManager.getString("str_save") + " ")
            .setForegroundColor(Color.WHITE)
            .setFontSize(12, true)
            .append("${item.save}%")
            .setForegroundColor(Color.parseColor("#FFC900"))
            .setFontSize(20, true)
            .create()

        // A non-zero expireTime is treated as an active subscription: the expiry date is shown and
        // buying is disabled. Zero shows the monthly price and enables buying.
        if (item.expireTime != 0L) {
            binding.header.visibility = View.VISIBLE
            binding.hintView.visibility = View.GONE
            // With no pattern given, millis2String uses the library's default pattern, yyyy-MM-dd
            // HH:mm:ss.
            binding.titleView.text = "${TimeUtils.millis2String(item.expireTime)}"
            binding.labelView.isEnabled = false
            binding.labelView.setBackgroundResource(R.drawable.bg_subs_btn_unenable)
            binding.imageBottom.setImageResource(SubsDataHelper.getIconRes(item))

        } else {
            binding.header.visibility = View.GONE
            binding.hintView.visibility = View.VISIBLE
            binding.labelView.isEnabled = true
            binding.labelView.setBackgroundResource(R.drawable.bg_subs_btn_enable)

            // Renders the formatted price at 30 sp followed by "/month" at 16 sp.
            SpanUtils.with(binding.hintView)
                .append(PriceFormatter.format(item))
                .setFontSize(30, true)
                .append("/" + ResourceManager.getString("str_month"))
                .setFontSize(16, true)
                .create()
        }
    }

    // position must be a valid adapter index, because it is used for indexing without a bounds
    // check.
    fun selectItem(position: Int) {
        if (adapter.data.size != fragments.size) {
            return
        }
        // Recorded before the early return below, so selecting the already selected item still
        // updates selectedIndex but redraws nothing.
        selectedIndex = position
        if (adapter.data[position].isSelected) {
            return
        }
        // indexOfFirst returns -1 when nothing is selected, and the indices check then skips the
        // clear. Example: selecting 2 while 0 is selected clears row 0, marks row 2, shows item
        // 2's prices and moves the pager to page 2. The payload 1 lets the adapter rebind only
        // part of each row.
        val selectedPos = adapter.data.indexOfFirst { it.isSelected }
        if (selectedPos in adapter.data.indices) {
            adapter.data[selectedPos].isSelected = false
            adapter.notifyItemChanged(selectedPos, 1)
        }
        adapter.data[position].isSelected = true
        adapter.notifyItemChanged(position, 1)

        // 展示当前选中的
        val item = adapter.data[position]
        showPriceInfo(item)
        scrollToPage(position, true)
    }

    fun purchaseSelected() {
        // Nothing happens when no level is selected or when its goodsCode or price is empty.
        val item = adapter.data.firstOrNull { it.isSelected } ?: return
        val productId = item.goodsCode
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(item.price)) {
            return
        }
        val price: Float
        try {
            // The price string is parsed as a Float, so "4.99" becomes 4.99f; an unparseable value
            // logs its stack trace and cancels the purchase.
            price = item.price!!.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        DialogHelper.instance.openGooglePurchase2(this, productId, price, true, "vipDetail", "")
    }

    override fun onDestroy() {
        // Clears the singleton's reference to this activity before it is destroyed, so no purchase
        // callback reaches a dead screen.
        DialogHelper.instance.googlePurchaseListener = null
        super.onDestroy()
    }
}
