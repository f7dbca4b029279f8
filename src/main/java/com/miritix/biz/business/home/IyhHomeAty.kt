/*
 * Builds the home screen: a bottom tab bar and a ViewPager2 whose pages follow the server
 * strategy, with floating recharge, promotion and special-offer views laid over them. The first
 * creation guarded by the shared HomeInitializer holder also starts one-time work: startup and
 * preload tasks, coin, special-offer and slogan requests, and the subscription-dialog decision.
 * Every creation wires the views, tabs and event subscriptions, sends the stored install referrer
 * and install event once, and posts a delayed refresh task. onTabToMineChanged keeps the status
 * bar and floating views in step with the chosen tab tag, and loadData runs model setup through
 * the presenter. uploadRiskInfo sends an encrypted device report, with optional 10-second retries.
 */
package com.miritix.biz.business.home

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.ui.StatusBarUtils

import app.config.StrategyManager

import com.miritix.base.App
import com.miritix.base.mvp.BaseMvpActivity
import com.miritix.biz.business.home.contract.HomeContract
import com.miritix.biz.business.home.match.MatchFragment
import com.miritix.biz.business.home.mode.HomeModelImpl
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferView
import com.miritix.biz.widget.packa.IyhBottomTabLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ViewUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.common.eventbus.Subscribe
import com.google.gson.JsonObject
import com.ov.base.log.InstallEvent
import com.ov.base.log.InstallRefererArgs
import com.ov.base.log.SloganDataArgs
import com.ov.network.biz.entity.CommonBean.ChannelInfo
import com.ov.network.biz.entity.CommonBean.GuideBean
import com.ov.network.biz.entity.CommonBean.RiskInfoUploadArgs
import com.ov.network.biz.entity.CommonBean.SecurityInfo
import com.ov.network.biz.entity.RespBody

import app.update.UpdateChecker

import app.locale.DeviceInfo
import app.locale.SharedPrefsHelper

import app.events.HomeRefreshTask
import app.events.ReferrerCallback
import app.events.SpecialOfferClickListener
import app.events.TabSelectListener
import app.events.PromotionClickListener
import app.events.RechargeClickListener
import app.events.OpenSettingsClickListener
import app.events.NoopClickListener
import app.events.HomeTaskConsumer
import app.events.TabBadgeConsumer
import app.events.EventHandler
import app.events.PromotionDialogTask
import app.events.SpecialOfferTask
import app.events.RechargeDismissListener
import app.events.HomeTestPanelAction

import api.BodyFirstDispatcher
import api.ErrorFirstDispatcher
import api.ResponseConsumer
import api.ResultConsumer
import api.RpcServiceOne
import api.RpcServiceTwo
import api.HomeRechargeConsumer
import api.TaskRunner

import app.common.ResponseHandler
import app.common.NetworkUtil
import app.common.FlagUtil
import app.common.EmulatorChecker
import app.common.VirtualAppChecker
import app.common.RootChecker
import app.common.HookChecker

import app.core.SdkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import remoteconfig.RemoteConfig
import app.event.BlockedUsers as AppEvents
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.net.KeepAliveStrategy
import app.net.EventType
import app.home.init.HomeInitializer
import app.home.init.SpecialOfferCallback
import app.subscribe.DismissAction
import app.startup.StartupTaskManager
import app.startup.StartupTask
import app.preload.PreloadManager
import app.preload.PreloadTask
import app.account.AccountManager
import app.subs.SubscriptionManager
import app.subs.SubscriptionCallback
import callcard.CallCardManager
import app.slogan.SloganResultHandler
import app.loader.ResourceManager
import app.tab.TabItem
import ui.message.MessageFragment
import app.listener.WallFragment
import app.usercenter.UserCenterFragment
import gametab.GameTabFragment
import app.base.FragmentListAdapter
import app.dialog.ChannelDialog
import app.dialog.PromptDialog
import app.dialog2.StrongGuideDialog
import app.coins.CoinsManager
import app.recharge.RechargeManager

import java.util.ArrayList
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import app.upload.PreferencesHelper

import app.home.listener.HomeChannelCallback
import app.home.listener.HomePresenter
import app.home.listener.HomeTextCallback
import app.home.listener.HomeBoolCallback
import app.home.listener.HomeToggleCallback
import app.home.listener.HomeFlagGuideCallback
import app.home.listener.StrongGuideTask

import dialog.ShowDialogRunnable
import dialog.PresentationalCoinsCallback

import com.ixrorex.chat.R


/**
 * Home view for the MVP presenter, so presenter results such as the permission prompt, channel
 * dialog, guide dialog and init-finished action arrive through the HomeView overrides below.
 */
class IyhHomeAty : BaseMvpActivity<HomePresenter, HomeModelImpl>(), HomeContract.HomeView {
    /**
     * The view fields are null until onCreate looks them up, and most methods use them with !!, so
     * those methods must run only after onCreate has set the content view.
     */
    @JvmField
    var bottomTabLayout: IyhBottomTabLayout? = null
    @JvmField
    var promotionTimerView: View? = null
    @JvmField
    var specialOfferView: SpecialOfferView? = null
    @JvmField
    var rechargeIcon: ImageView? = null
    @JvmField
    var matchPlaceholder: ImageView? = null
    @JvmField
    var viewPager: ViewPager2? = null
    /**
     * Set to this in onCreate and handed to PromptDialog in hideLoading2.
     */
    @JvmField
    var instance: IyhHomeAty? = null
    /**
     * Every element added is a TabItem, and position i here must match fragments[i], because one
     * index drives both the tab bar and the pager.
     */
    @JvmField
    var tabs = ArrayList<Any>()
    @JvmField
    val fragments = ArrayList<Fragment>()

    @Subscribe
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openBackPressInterceptor = true
        setContentView(R.layout.activity_hoe)
        instance = this
        // The holder instance is shared across creations: its activity is repointed on every
        // onCreate, while the initialized flag limits the block below to the first creation that
        // sees it false.
        val lifecycleListener = HomeInitializer.Holder.instance
        lifecycleListener.activity = this
        // 只执行一次
        if (!lifecycleListener.initialized) {
            lifecycleListener.initialized = true
            SdkManager.getInstance().homeListener = lifecycleListener
            val startupTaskManager = StartupTaskManager.Holder.instance
            startupTaskManager.running = false
            // StartupTask is posted to the main thread with a 550 ms delay, so it runs only after
            // this onCreate has returned.
            AndroidSchedulers.mainThread().scheduleDirect(StartupTask(startupTaskManager, false), 550L, TimeUnit.MILLISECONDS)
            val preloadManager = PreloadManager.Holder.instance
            TaskRunner.execute(PreloadTask(preloadManager))
            val strategyManager = StrategyManager.Holder.instance
            strategyManager.update(null)

            val coinsHandler = PresentationalCoinsCallback(lifecycleListener.activity)
            val client = ApiClientFactory.Holder.instance
            val env = EnvConfig.Holder.instance
            // Base URL by environment: production host, test host, otherwise an empty string; the
            // same three-way choice is repeated for every request in this class.
            val server = if (env.isProduction()) {
                "https://app.host.example"
            } else if (env.isTest()) {
                "https://test-app.host.example"
            } else {
                ""
            }
            val api = client.getRetrofit(server).create(RpcServiceTwo::class.java)
            val ioScheduler = Schedulers.io()
            // The request runs on the io scheduler and delivers on the main thread; success and
            // error both go to the same coinsHandler, each with its own numeric argument.
            api.getPresentationalCoins().subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(coinsHandler, 0), ResponseConsumer(coinsHandler, 2))

            SpecialOfferManager.Holder.instance.requestGoods(SpecialOfferCallback(), null)

            // The whole subscription-dialog decision is skipped for the review package.
            if (!strategyManager.getStrategy()
                    .isIsReviewPkg
            ) {
                val subscriptionManager = SubscriptionManager.instance
                SubscriptionManager.retryCount = 0
                subscriptionManager.refresh()
                val mContext = lifecycleListener.activity
                // dontShow is invoked directly on every branch except the one that must load
                // products first, where it is handed to SubscriptionCallback instead.
                val dontShow = DismissAction()
                val token = EnvConfig.Holder.instance.token
                val account = AccountManager.accountInfo

                // 未迁移过订阅弹窗标记时，已登录且有订阅的用户才弹出订阅弹窗
                if (!PreferencesHelper.getPreferences(
                        mContext,
                        "iy_ud_file"
                    ).getBoolean("new_subs_dialog_migrate", false)
                ) {
                    // While the migrate flag is false: a user with a token, account, userInfo and
                    // non-empty userId who passes isVip2 gets the dialog, after a product load if
                    // none are cached. Anyone else has the flag set to true. The flag is therefore
                    // written only when no dialog is shown, so a qualifying user is checked again
                    // on the next first creation.
                    if (!token.isNullOrEmpty() && account != null && account.userInfo != null) {
                        val userInfo = account.userInfo
                        val userId = userInfo?.userId
                        if (!userId.isNullOrEmpty() && AccountManager.isVip2()) {
                            if (SubscriptionManager.products == null) {
                                subscriptionManager.loadProducts(
                                    SubscriptionCallback(
                                        mContext,
                                        dontShow
                                    )
                                )
                            } else {
                                // dontShow runs before the dialog, matching the order used when
                                // products are already cached.
                                dontShow.invoke()
                                SubscriptionManager.showDialog(mContext)
                            }
                        } else {
                            PreferencesHelper.getPreferences(
                                mContext,
                                "iy_ud_file"
                            ).edit()
                                .putBoolean("new_subs_dialog_migrate", true).apply()
                            dontShow.invoke()
                        }
                    } else {
                        PreferencesHelper.getPreferences(
                            mContext,
                            "iy_ud_file"
                        ).edit()
                            .putBoolean("new_subs_dialog_migrate", true).apply()
                        dontShow.invoke()
                    }
                } else {
                    dontShow.invoke()
                }
            }
            val sloganManager = CallCardManager.getInstance()
            // The slogan list is reset to empty before the request, so the handler starts from a
            // fresh list.
            sloganManager.slogans = ArrayList()
            val args = SloganDataArgs()
            val sloganHandler = SloganResultHandler(sloganManager)
            val sloganBody = JsonMapper.gson.toJson(args)
            val sloganApi = client.getRetrofit(
                if (env.isProduction()) "https://app.host.example"
                else if (env.isTest()) "https://test-app.host.example" else ""
            ).create(RpcServiceOne::class.java)
            sloganApi.getSloganData(sloganBody.toRequestBody()).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(1, sloganHandler), ResponseConsumer(sloganHandler, 1))
        }
        // Emitted on every creation, including those that skip the one-time block above.
        AppEvents.homeCreated.accept(true)

        promotionTimerView = findViewById(R.id.promotionTimerView)
        bottomTabLayout = findViewById(R.id.bottomTabLayout)
        specialOfferView = findViewById(R.id.specialOfferView)
        viewPager = findViewById(R.id.vp2)
        rechargeIcon = findViewById(R.id.iv_recharge)
        matchPlaceholder = findViewById(R.id.iv_match_placeholder)
        val skinLoader = ResourceManager
        rechargeIcon!!.setImageDrawable(skinLoader.loadImage(this, "iyh_ic_recharge_coin.png"))
        tabs.clear()
        // The local names differ from the tab names: messageData carries anchor_wall and play
        // carries Message; only the order of the adds below fixes the tab order.
        val messageData = TabItem(
            "anchor_wall",
            skinLoader.loadImage(this, "iyh_nav_match_unact_iyhh.png"),
            skinLoader.loadImage(this, "iyh_nav_match_act_iyhh.png")
        )

        val match = TabItem(
            "flash_chat",
            skinLoader.loadImage(this, "iyh_nav_look_unact_iyhh.png"),
            skinLoader.loadImage(this, "iyh_nav_look_act_iyhh.png")
        )
        val my =
            TabItem(
                "user_center",
                skinLoader.loadImage(this, "iyh_nav_user_unact_iyhh.png"),
                skinLoader.loadImage(this, "iyh_nav_user_act_iyhh.png")
            )
        val play = TabItem(
            "Message",
            skinLoader.loadImage(this, "iyh_nav_message_unact_iyhh.png"),
            skinLoader.loadImage(this, "iyh_nav_message_act_iyhh.png")
        )
        // The game tab icons come from bundled drawables through ContextCompat, not from
        // ResourceManager.
        val game = TabItem(
            "tab_game",
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.iyh_nav_game_unact),
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.iyh_nav_game_act)
        )

        // Resulting order: Message, flash_chat if the strategy allows it, anchor_wall,
        // user_center, then tab_game if enabled. Example: not review, flash chat off, game on
        // gives Message 0, anchor_wall 1, user_center 2, tab_game 3.
        tabs.add(play)
        // && binds tighter than ||, so this reads as review package, or a present flashChatConfig
        // whose switch is on.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg ||
            StrategyManager.Holder.instance.getStrategy().flashChatConfig != null &&
            StrategyManager.Holder.instance.getStrategy().flashChatConfig!!.isIsSwitch
        ) {
            tabs.add(match)
        }
        tabs.add(messageData)
        tabs.add(my)
        if (isGameTabEnabled()) {
            tabs.add(game)
        }
        bottomTabLayout!!.setBottomTabData(tabs)
        bottomTabLayout!!.setOnTabChangeListener(
            TabSelectListener(
                this
            )
        )
        // Fragments mirror the tab order: MessageFragment, MatchFragment, WallFragment,
        // UserCenterFragment, GameTabFragment. The conditions must stay identical to the tab
        // block, or a tab index would open the wrong page.
        fragments.add(MessageFragment())
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg ||
            StrategyManager.Holder.instance.getStrategy().flashChatConfig != null &&
            StrategyManager.Holder.instance.getStrategy().flashChatConfig!!.isIsSwitch
        ) fragments.add(MatchFragment())
        fragments.add(WallFragment())
        fragments.add(UserCenterFragment())
        if (isGameTabEnabled()) {
            fragments.add(GameTabFragment())
        }

        // defaultTabIndex is always overwritten here. The review package picks 2: game is off
        // there and flash_chat is on, so the tabs are Message, flash_chat, anchor_wall,
        // user_center, and index 2 is anchor_wall. Otherwise initTab is used, and a value of at
        // least tabs.size falls back to 0; for example, initTab 4 with four tabs becomes 0.
        var index = defaultTabIndex
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            index = 2
        } else {
            index = StrategyManager.Holder.instance.getStrategy().initTab
        }
        if (index >= tabs.size) {
            index = 0
        }
        // The tag of the starting tab is read here and applied through onTabToMineChanged once the
        // pager and tab bar are set.
        val tag = (tabs[index] as TabItem).name
        val adapter = FragmentListAdapter(
            supportFragmentManager, lifecycle,
            fragments
        )
        viewPager!!.adapter = adapter
        // A limit of 4 on each side covers all five possible pages, so every fragment stays
        // created once reached.
        viewPager!!.offscreenPageLimit = 4
        // The pager jumps without animation, and the tab bar is then set to the same index so the
        // two agree.
        viewPager!!.setCurrentItem(index, false)
        // 禁掉导航点击后的手势滑动
        viewPager!!.isUserInputEnabled = false
        bottomTabLayout!!.setCurrentTab(index)
        // Index 0 is always the Message tab, because it is added first.
        if (0 == index) {
            setImPage(true)
        }
        onTabToMineChanged(tag)
        promotionTimerView!!.setOnClickListener(
            PromotionClickListener(
                this
            )
        )
        specialOfferView!!.setOnClickListener(
            SpecialOfferClickListener(
                this
            )
        )
        rechargeIcon!!.setOnClickListener(
            RechargeClickListener(
                this
            )
        )

        // Each event-stream subscription is passed a reference to this activity and stored in
        // dipContainer.
        val task =
            AppEvents.homeTask.subscribe(HomeTaskConsumer(this, 0))
        dipContainer.add(task)

        val badgeConsumer = AppEvents.tabBadge.subscribe(TabBadgeConsumer(this, 0))
        dipContainer.add(badgeConsumer)

        val conusmer = AppEvents.homeRecharge.subscribe(HomeRechargeConsumer(this, 4))
        dipContainer.add(conusmer)

        val unreadEventConsumer = AppEvents.unreadEvent.subscribe(EventHandler(this, 0))
        dipContainer.add(unreadEventConsumer)

        // 首次提交渠道代码
        if (!SharedPrefsHelper.getPrefs(this, "one_base")
                .getBoolean("first_submit_install_referer", false)
        ) {
            val installRefererJson: String? = SharedPrefsHelper.getString(
                this, "one_base",
                "install_referer"
            )
            if (!TextUtils.isEmpty(installRefererJson)) {
                val installReferArgs = JsonMapper.gson
                    .fromJson(installRefererJson, InstallRefererArgs::class.java)

                // 指定回调
                val channelInfoResult = ReferrerCallback(this)

                // 上传信息
                val body = JsonMapper.gson.toJson(installReferArgs)
                val client = ApiClientFactory.Holder.instance
                val env = EnvConfig.Holder.instance
                val api = client.getRetrofit(
                    if (env.isProduction()) "https://app.host.example"
                    else if (env.isTest()) "https://test-app.host.example" else ""
                ).create(RpcServiceOne::class.java)
                api.submitInstallReferer(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BodyFirstDispatcher(1, channelInfoResult), ErrorFirstDispatcher(1, channelInfoResult))
            }
        }

        // 发送安装结束后的回调事件,每次安装只发送一次
        if (PreferencesHelper.getGlobalPreferences(this).getBoolean("install_event", true)) {
            val event = InstallEvent()
            event.event = "install"
            KeepAliveStrategy.log(EventType.UserInstallEvent, event)
            PreferencesHelper.getGlobalPreferences(this).edit().putBoolean("install_event", false).apply()
        }

        val refreshTask = HomeRefreshTask(this)
        // Delay in seconds from riskConfig.k_interval, or 5 when the config data, riskConfig or
        // the value is null; 5 gives a 5000 ms delay before HomeRefreshTask runs.
        val interval: Int =
            RemoteConfig.RemoteConfigHolder.instance.data?.riskConfig?.takeIf { it.k_interval != null }?.k_interval ?: 5
        ThreadUtils.runOnUiThreadDelayed(refreshTask, interval * 1000L)

        // 仅在 local 环境执行
        val runnable = HomeTestPanelAction(this)
        if ("production" == "local") {
            try {
                runnable.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Work held by the coin, subscription and recharge managers is cleared before the base
        // teardown. Those managers are shared instances reached through instance.
        CoinsManager.instance.disposables.clear()
        SubscriptionManager.instance.disposables.clear()
        RechargeManager.instance.disposables.clear()
        super.onDestroy()
    }

    /**
     * Gathers app, device and environment flags into SecurityInfo, encrypts its JSON with the
     * remote k_factor and uploads it. When dataCountOpt is true, an error or unsuccessful result
     * schedules the whole call again 10 seconds later, with no limit on attempts.
     */
    fun uploadRiskInfo(dataCountOpt: Boolean) {
        val context: Context = androidx.media.b_2.a

        var args = SecurityInfo()
        args.platform = "Android"
        args.pkg = SdkManager.Holder.instance.provider.getPackageName()
        args.ver = SdkManager.Holder.instance.provider.getVersionName()
        // platform_ver and model each have their own try, so one failed read does not stop the
        // report.
        try {
            args.platform_ver = NetworkUtil.getPlatformVersion()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            args.model = Build.MODEL
        } catch (e: Exception) {
            e.printStackTrace()
        }
        args.user_id = SdkManager.Holder.instance.provider.getUserId()
        args.device_id = DeviceInfo.getAndroidId()
        args.system_language = DeviceInfo.getLocaleCode()
        args.time_zone = TimeZone.getDefault()?.id ?: ""
        args.is_enable_vpn = FlagUtil.toFlag(
            NetworkUtil.isVpnEnabled(context)
        )
        args.is_enable_proxy = FlagUtil.toFlag(
            NetworkUtil.isProxyEnabled()
        )

        // Each detector starts at "0" and runs in its own try, so a check that throws is reported
        // the same way as a negative result.
        var is_emulator: String = "0"
        try {
            is_emulator = FlagUtil.toFlag(
                EmulatorChecker.isEmulator(
                    context
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        args.is_emulator = is_emulator

        // 检测是否为多开应用
        var is_run_in_virtual: String = "0"
        try {
            is_run_in_virtual = FlagUtil.toFlag(
                VirtualAppChecker.isRunInVirtual(
                    context
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        args.is_run_in_virtual = is_run_in_virtual

        // 检测是否为Root设备
        var is_rooted: String = "0"
        try {
            is_rooted = FlagUtil.toFlag(
                RootChecker.instance.isRooted()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        args.is_rooted = is_rooted

        // 检测应用是否被Hook
        var is_hook: String = "0"
        try {
            is_hook = FlagUtil.toFlag(
                HookChecker.isHooked(context)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        args.is_hook = is_hook

        args.sim_country = NetworkUtil.getSimCountry(context)

        // Settings.Global.AUTO_TIME_ZONE is read with a default of 0, and any value above 0 counts as
        // on. A failed read leaves the flag false.
        var enableTimeZone = false
        try {
            var value = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
            enableTimeZone = value > 0
        } catch (e: Exception) {
        }
        args.is_auto_time_zone = FlagUtil.toFlag(enableTimeZone)
        // Any exception on the way, such as no current subtype, leaves input_language as an empty
        // string.
        var inputLocal = ""
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val subtype = imm.currentInputMethodSubtype
            val displayName = subtype.toString()
            val loc = subtype.locale
            inputLocal = loc
        } catch (e: Exception) {
        }
        args.input_language = inputLocal

        //序列化
        var info = JsonMapper.gson.toJson(args)
        // k_factor comes from riskConfig, falling back to an empty string when the data,
        // riskConfig or value is null.
        val k_factor =
            RemoteConfig.RemoteConfigHolder.instance.data?.riskConfig?.takeIf { it.k_factor != null }?.k_factor ?: ""
        info = NetworkUtil.encrypt(info, k_factor)
        // An empty or null result ends the call with no upload and no retry, whatever dataCountOpt
        // is.
        if (TextUtils.isEmpty(info)) {
            return
        }
        val resultArgs = RiskInfoUploadArgs()
        resultArgs.info = info
        val callback: ResponseHandler<Any> = object : ResponseHandler<Any>() {
            override fun onSuccess(dataBaseResponse: Any?) {
                // A null body, null data or data other than true counts as failure. With
                // dataCountOpt set, uploadRiskInfo is passed to ThreadUtils.runOnUiThreadDelayed with 10000 (1000 * 10). Each
                // retry re-collects and re-encrypts every field.
                val body = dataBaseResponse as RespBody<*>?
                if (body == null || body.data == null || !(body.data as Boolean)) {
                    if (dataCountOpt) {
                        ThreadUtils.runOnUiThreadDelayed(
                            Runnable { uploadRiskInfo(dataCountOpt) },
                            1000 * 10.toLong()
                        )
                    }
                }
            }

            // A transport error retries on the same 10-second schedule as an unsuccessful body,
            // but only when dataCountOpt is true.
            override fun onError(e: Throwable?) {
                if (dataCountOpt) {
                    ThreadUtils.runOnUiThreadDelayed(Runnable { uploadRiskInfo(dataCountOpt) }, 1000 * 10.toLong())
                }
            }
        }

        // 上传信息
        val opt = JsonMapper.gson.toJson(resultArgs)
        val env = EnvConfig.Holder.instance
        val server = if (env.isProduction()) {
            "https://app.host.example"
        } else if (env.isTest()) {
            "https://test-app.host.example"
        } else {
            ""
        }
        val api = ApiClientFactory.Holder.instance.getRetrofit(server)
            .create(RpcServiceOne::class.java)
        val param = opt.toRequestBody()
        api.uploadRiskInfo(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResponseConsumer(2, callback),
                BodyFirstDispatcher(2, callback)
            )
    }

    /**
     * Runs on every resume. A promotion is requested only for an account that is present and not
     * first-register, and the special offers are fetched again only when a manager flag asks for
     * it.
     */
    override fun onResume() {
        super.onResume()
        val account = AccountManager.accountInfo
        if (account != null && !account.isFirstRegister) {
            PromotionManager.Holder.instance.requestPromotion(
                ShowDialogRunnable(this)
            )
        }
        val specialOfferManager = SpecialOfferManager.Holder.instance
        if (specialOfferManager.refreshOnResume ||
            specialOfferManager.showOnResume
        ) {
            specialOfferManager
                .requestGoods(
                    PromotionDialogTask(
                        this
                    ),
                    SpecialOfferTask(this)
                )
            // Both flags are cleared after the request, so later resumes skip it until something
            // sets a flag again.
            SpecialOfferManager.Holder.instance.refreshOnResume = false
            SpecialOfferManager.Holder.instance.showOnResume = false
        }
    }

    /**
     * Applies the look of the tab named by tag. flash_chat gets setStatusBar(false, true), an
     * INVISIBLE placeholder that keeps its layout space, and a hidden recharge icon. Other tabs
     * get setStatusBar(true, true), a GONE placeholder, and the recharge icon outside the review
     * package. tab_game also slides the three floating views aside.
     */
    fun onTabToMineChanged(tag: String) {
        if (TextUtils.equals(tag, "flash_chat")) {
            setStatusBar(false, true)
            matchPlaceholder!!.setVisibility(View.INVISIBLE)
            // 充值隐藏
            rechargeIcon?.setVisibility(View.INVISIBLE)
        } else {
            setStatusBar(true, true)
            matchPlaceholder!!.setVisibility(View.GONE)
            // 显示充值
            if (rechargeIcon != null && !StrategyManager.Holder.instance.getStrategy()
                    .isIsReviewPkg
            ) {
                rechargeIcon?.setVisibility(View.VISIBLE)
            }
        }
        val isGameTab = TextUtils.equals(tag, "tab_game")
        // The status bar and visibility work above is already done; only the slide animation needs
        // all three views.
        if (rechargeIcon == null || specialOfferView == null || promotionTimerView == null) {
            return
        }
        // On tab_game each view moves by its own measured width, negated for right-to-left
        // layouts, over 333 ms. Example: a recharge icon measured 120 px wide moves to 120 in LTR
        // and to -120 in RTL. Any other tab animates all three back to 0.
        if (isGameTab) {
            val rt = ViewUtils.isLayoutRtl()
            val v = SizeUtils.measureView(rechargeIcon)
            val specia_l = SizeUtils.measureView(specialOfferView)
            val promotion = SizeUtils.measureView(promotionTimerView)
            var x = v[0].toFloat()
            var left = specia_l[0].toFloat()
            var right = promotion[0].toFloat()
            if (rt) {
                x = -x
                left = -left
                right = -right
            }
            // This overrides the status bar set in the else branch above, because tab_game takes
            // that branch first.
            setStatusBar(false, true)
            androidx.core.view.ViewCompat.animate(rechargeIcon!!)
                .translationX(x)
                .setDuration(333)
                .start()
            androidx.core.view.ViewCompat.animate(specialOfferView!!)
                .translationX(left)
                .setDuration(333)
                .start()
            androidx.core.view.ViewCompat.animate(promotionTimerView!!)
                .translationX(right)
                .setDuration(333)
                .start()
        } else {
            androidx.core.view.ViewCompat.animate(rechargeIcon!!)
                .translationX(0f)
                .setDuration(333)
                .start()
            androidx.core.view.ViewCompat.animate(specialOfferView!!)
                .translationX(0f)
                .setDuration(333)
                .start()
            androidx.core.view.ViewCompat.animate(promotionTimerView!!)
                .translationX(0f)
                .setDuration(333)
                .start()
        }
    }

    /**
     * fullscreen true makes the status bar transparent, and false paints it with the color
     * resource. In both cases dartColor is then passed to setLightStatusBar.
     */
    fun setStatusBar(dartColor: Boolean, fullscreen: Boolean) {
        if (fullscreen) {
            StatusBarUtils.makeStatusBarTransparent(this)
        } else {
            StatusBarUtils.setStatusBarColor2(
                this,
                androidx.core.content.ContextCompat.getColor(App.context, R.color.color_J5j6Ah)
            )
        }
        StatusBarUtils.setLightStatusBar(window, dartColor)
    }

    /**
     * Texts come from the provider by key; the positive button goes to OpenSettingsClickListener
     * and the negative button does nothing.
     */
    override fun showPermissionDenied() {
        val dialog = AlertDialog.Builder(this)
            .setMessage(SdkManager.Holder.instance.provider.getString("need_permission_tip"))
            .setPositiveButton(
                SdkManager.Holder.instance.provider.getString("go_to_setting"),
                OpenSettingsClickListener(this)
            )
            .setNegativeButton(SdkManager.Holder.instance.provider.getString("later"), NoopClickListener())
            .create()
        dialog.show()
    }

    /**
     * Opens the recharge screen with fixed arguments when the presenter reports init finished.
     */
    override fun onInitFinished() {
        IyhRechargeAty.start(
            this,
            true,
            "match_float",
            "",
            1,
            "match_float"
        )
    }

    override fun hideLoading2() {
        // Shows a PromptDialog built on instance, which onCreate sets.
        PromptDialog(instance).show()
    }

    override fun showLoading2() {
        rechargeIcon!!.setVisibility(View.INVISIBLE)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The dialog receives the current tripartite_day_key count. After showing it, the show time
     * goes into tripartite_key and the count is incremented; a stored 2 is passed to the dialog
     * and then becomes 3. The dismiss listener is attached after show.
     */
    override fun showChannel(data: ChannelInfo) {
        val dialog = ChannelDialog(
            App.getTopActivity(),
            data.extra,
            PreferencesHelper.getUserPreferences(this)
                .getInt("tripartite_day_key", 0)
        )
        dialog.show()
        dialog.setOnDismissListener(
            RechargeDismissListener(this, dialog)
        )

        // 重置时间
        PreferencesHelper.getUserPreferences(App.getTopActivity()).edit().putLong(
            "tripartite_key",
            System.currentTimeMillis()
        ).apply()
        val count: Int = PreferencesHelper.getUserPreferences(App.getTopActivity()).getInt("tripartite_day_key", 0)
        PreferencesHelper.getUserPreferences(App.getTopActivity()).edit().putInt("tripartite_day_key", count + 1).apply()
    }

    override fun showGuide(data: GuideBean) {
        // Throws if App has no top activity at this point.
        StrongGuideDialog(App.getTopActivity()!!, data).show()
    }

    /**
     * The model setup calls run only while the presenter still has a view. The strong-guide task
     * is scheduled regardless of the view, when the strategy switch is on outside the review
     * package. mPresenter must already be set.
     */
    override fun loadData() {
        val presenter = mPresenter!!
        val view = presenter.view
        if (view != null) {
            // 初始化权限
            presenter.mModel!!.checkPermissios(HomeTextCallback(view), this)

            // 初始化策略
            presenter.mModel!!.initStrategy(HomeBoolCallback(view))

            // 检测更新
            val mUpdateChecker = UpdateChecker.InstanceHolder.instance
            // The upgrade entry is used only when it is a JsonObject. ver, force and always_show
            // must be present: a missing one makes get return null, the read throws, and the catch
            // skips the dialog. upgradeContent is optional and is stored before the comparison, so
            // the dialog receives it.
            val tysrCall = RemoteConfig.RemoteConfigHolder.instance.data?.let { it.items.get("upgrade") }
            val tysr: JsonObject? = if (tysrCall is JsonObject) {
                tysrCall
            } else {
                null
            }
            if (tysr != null) {
                Objects.toString(tysr)
                try {
                    val ver: String = tysr.get("ver").asString
                    val force: Boolean = tysr.get("force").asBoolean
                    val alwaysShow: Boolean = tysr.get("always_show").asBoolean
                    if (tysr.has("upgradeContent")) {
                        mUpdateChecker.updateVersion = tysr.get("upgradeContent").asString
                    }
                    if (!TextUtils.isEmpty(ver)
                        && UpdateChecker.compareVersion(ver) > 0
                    ) {
                        mUpdateChecker.showUpdateDialog(this, force, alwaysShow, ver, mUpdateChecker.updateVersion)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Written only while the key is 0 or missing, with the day of year from 1 to 366; on 1
            // February that is 32. Later calls leave it unchanged.
            if (PreferencesHelper.getUserPreferences(this).getInt(
                    "app_con_latest_update_time",
                    0
                ) == 0
            ) {
                val c: Calendar = Calendar.getInstance()
                PreferencesHelper.getUserPreferences(this).edit()
                    .putInt("app_con_latest_update_time", c.get(Calendar.DAY_OF_YEAR))
                    .apply()
            }

            // 初始化免费通话
            presenter.mModel!!.initFreeCall(HomeToggleCallback(view))
            presenter.mModel!!.initChannel(
                HomeChannelCallback(view),
                HomeFlagGuideCallback(view)
            )
        }
        if (StrategyManager.Holder.instance.getStrategy().isIsSwitchStrongGuide &&
            !StrategyManager.Holder.instance.getStrategy().isIsReviewPkg
        ) {
            TaskRunner.schedule(StrongGuideTask(presenter))
        }
    }

    /**
     * Finds the position of anchor_wall in tabs and moves both the tab bar and the pager there,
     * falling back to position 0 with the Message tag when it is absent. With tabs Message,
     * flash_chat, anchor_wall, user_center the result is 2.
     */
    fun selectAnchorTab() {
        var it = Pair<Int, String>(0, "Message")
        if (!tabs.isEmpty()) {
            for (i in 0 until tabs.size) {
                val tabItem = tabs[i] as TabItem?
                if (tabItem != null) {
                    if (Objects.equals(tabItem.name, "anchor_wall")) {
                        it = Pair(i, "anchor_wall")
                        break
                    }
                }
            }
        }

        bottomTabLayout!!.setCurrentTab(it.first)
        viewPager!!.setCurrentItem(it.first, false)
        setStatusBar(true, true)
        onTabToMineChanged(it.second)
    }

    /** A task's hold on the home page, for the tasks that upload the risk info later. */
    class HomeAction(@JvmField val home: IyhHomeAty)

    companion object {
        /**
         * Only a starting value: onCreate always replaces it with the strategy's choice before
         * use.
         */
        @JvmField
        val defaultTabIndex = 0

        @JvmStatic
        fun isGameTabEnabled(): Boolean {
            return !StrategyManager.Holder.instance.getStrategy().isIsReviewPkg && StrategyManager.Holder
                .instance.gameTabConfig?.switch == true
        }
    }
}
