/*
 * Routes several unrelated callback interfaces to the single target passed at construction, and
 * each method casts that target to the type it needs, so an instance only works for the callback
 * that matches its target (any other call throws ClassCastException). Item clicks on the recharge
 * list either open payment for a store item or show the VIP dialog. Refresh and consume callbacks
 * are handed straight on. accept rebuilds the gift dialog's pages, picks a default gift by a price
 * derived from the user's level, and rebuilds the tabs and pager to show it.
 */
package app.callback2

import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.material.tabs.TabLayoutMediator
import com.ov.base.log.GiftEvent
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.UserVipInfoListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.account.AccountManager
import app.billing.RefreshCallback
import app.billing2.PurchaseManager
import app.gift.GiftCatalog
import app.gift.dialog.GiftDialog2
import app.gift.dialog.GiftPresenter
import app.net.EventType
import app.net.KeepAliveStrategy
import app.purchase.PurchaseTracker
import app.recycler.OnItemClickCallback
import app.refresh.RefreshListener
import app.net.PageState
import app.subscribe.SubsDataHelper
import app.url.PairConsumer
import com.miritix.base.App
import com.miritix.base.mvvm.BaseVMActivity
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty
import app.recharge.RechargePresenter
import app.recharge.flow.TabConfigurator
import java.util.ArrayList
import java.util.UUID

/**
 * 按构造时传入的目标对象分派各类回调。
 */
class DelegatingCallback(private val target: Any) :
    PairConsumer<List<CommonBean.IyhGiftSend>?, List<List<CommonBean.IyhGiftSend>>?>,
    OnItemClickCallback,
    Observer<Any?>,
    RefreshListener,
    ConsumeResponseListener {

    /**
     * The position indexes the adapter's current items directly, so it must lie within that list;
     * an empty list returns before any lookup.
     */
    override fun onItemClick(position: Int) {
        val activity = target as RechargeActivity
        val coinsAdapter = activity.adapter
        val data = coinsAdapter.items
        if (data.isEmpty()) return

        val channels = data[position]
        // Store goods log a click event tagged with their code and then open the payment screen
        // with the presenter's pending order; VIP entries open the subscription dialog instead;
        // any other item type does nothing.
        if (channels is CommonBean.IyhStoreGoodsInfo) {
            val p = activity.mPresenter as RechargePresenter
            // 生成的 UUID 未被使用
            UUID.randomUUID().toString()

            val tracker = PurchaseTracker.SingletonHolder.instance
            // The event fields are filled between initEvent and sendEvent on the shared tracker
            // instance.
            tracker.initEvent()
            tracker.event.event = "click"
            tracker.event.ext = "click_" + channels.code
            tracker.sendEvent()

            IyhTppAty.start(App.getTopActivity(), channels, p.pendingOrder)
        } else if (channels is UserVipInfoListBean) {
            // The dialog is shown only when a top activity exists.
            App.getTopActivity()?.let {
                SubsDataHelper.instance.showDialog(it, "vipDialog_rechargePage")
            }
        }
    }

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        val simpleWallView = target as SimpleWallView
        // The refresh result is delivered through a RefreshCallback that wraps this same view.
        simpleWallView.presenter.refresh(RefreshCallback(simpleWallView))
    }

    override fun onConsumeResponse(result: BillingResult, token: String) {
        val purchaseManager = target as PurchaseManager
        purchaseManager.onConsumeResponse(result, token)
    }

    override fun onChanged(nullFromImpl: Any?) {
        val activity = target as BaseVMActivity<*, *>
        val state = nullFromImpl as PageState
        // 任何状态到达这里都以 NullPointerException 结束
        throw NullPointerException()
    }

    override fun accept(giftsFlat: List<CommonBean.IyhGiftSend>?, tabPairsNested: List<List<CommonBean.IyhGiftSend>>?) {
        val presenter = target as GiftPresenter

        // 每次打开礼物面板生成新的 UUID，用于上报事件
        presenter.nickname = UUID.randomUUID().toString()

        // 上报礼物面板打开事件
        val trackingEvent = GiftEvent("gift", presenter.chatType, presenter.nickname)
        trackingEvent.extData1 = "open"
        KeepAliveStrategy.log(EventType.ClientEvent, trackingEvent)

        // The caller's pre-grouped pages are used unless the merge path below replaces them.
        var tabGroups: List<Any>? = tabPairsNested
        if (!presenter.gifts.isNullOrEmpty()) {
            presenter.gifts.addAll(giftsFlat!!)
            // 已有礼物时按合并后的列表重新分页
            tabGroups = GiftCatalog.paginate(presenter.gifts)
        }

        val giftItems = presenter.views as GiftDialog2
        // When there are no pages, this returns after the open event is logged but before the
        // dialog is touched.
        if (tabGroups == null) return

        // The list of pages is reused in place: it is created once, then cleared and refilled on
        // each call.
        if (giftItems.countOptions == null) {
            giftItems.countOptions = ArrayList()
        }
        giftItems.countOptions!!.clear()
        giftItems.countOptions!!.addAll(tabGroups)

        // lvl falls back to 0 when there is no account, no user info or no level. For example,
        // level 6 maps to price 499, level 3 to 199, and level 120 falls to else and gives 199.
        val lvl = if (AccountManager.accountInfo == null
            || AccountManager.accountInfo!!.userInfo == null
        ) 0 else AccountManager.accountInfo!!.userInfo?.level ?: 0
        // 按用户等级确定默认选中礼物的价格
        val level = when (lvl) {
            in 0..4 -> 199
            in 5..6 -> 499
            in 7..100 -> 999
            else -> 199
        }

        var found = false
        var tgtTab = 0
        var tgtTabPos = -1

        giftItems.countOptions?.let { infoPages ->
            giftItems.pagerAdapter.giveCount = -1
            // Clearing the previous selection state on the adapter before the new data is applied.
            giftItems.pagerAdapter.selectedPosition = -1
            giftItems.pagerAdapter.giftAdapter = null

            // The return value becomes the giveCount of whichever gift ends up selected.
            val reset = giftItems.applyCountOptions(level, true)

            // Every gift on every page is reset to giveCount 1 and unselected, and only the first
            // gift whose coinPrice equals the target price is selected. A null price counts as 0,
            // which never matches. For example, with pages [[99,199],[499]] and a target of 499,
            // tgtTab is 1 and tgtTabPos is 0.
            infoPages.indices.forEach { ti ->
                val tab = infoPages[ti] as List<*>
                for (si in tab.indices) {
                    val gift = (tab[si] as CommonBean.IyhGiftSend).apply {
                        giveCount = 1
                        isSelected = false
                    }
                    val price = gift.coinPrice ?: 0
                    if (!found && price == level) {
                        gift.apply {
                            giveCount = reset
                            isSelected = true
                        }
                        found = true
                        tgtTab = ti
                        tgtTabPos = si
                    }
                }
            }

            // 没有匹配价格时选中第一页的第一个礼物
            if (!found && infoPages.indices.any()) {
                val firstTab = infoPages[0] as List<*>?
                if (firstTab != null && firstTab.isNotEmpty()) {
                    val firstGift = firstTab[0] as CommonBean.IyhGiftSend?
                    if (firstGift != null) {
                        firstGift.apply {
                            giveCount = reset
                            isSelected = true
                        }
                        // tgtTab stays 0 here, so the pager opens on the first page.
                        tgtTabPos = 0
                    }
                }
            }
        }

        giftItems.pagerAdapter.setNewData(giftItems.countOptions)
        // Set after setNewData; it holds the index within the target page, or -1 when nothing was
        // selected.
        giftItems.pagerAdapter.selectedPosition = tgtTabPos

        val tabLayout = giftItems.tabLayout
        val tabCount = giftItems.countOptions?.size ?: 0
        val pager = giftItems.giftPager
        // Tab titles are the page indices as strings, rebuilt on each call; the mediator is
        // attached only when at least one page exists.
        tabLayout.tabList.clear()
        for (i in 0 until tabCount) {
            tabLayout.tabList.add(i.toString())
        }
        if (tabLayout.tabList.isNotEmpty()) {
            TabLayoutMediator(tabLayout, pager, TabConfigurator(tabLayout)).attach()
        }

        // Jumps to the page of the selected gift without smooth scrolling.
        giftItems.giftPager.setCurrentItem(tgtTab, false)
    }

}
