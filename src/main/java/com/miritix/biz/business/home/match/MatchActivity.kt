/*
 * Shows a matching screen for the chat type passed in the launch intent and starts a match attempt
 * as soon as it is created. onCreate stores a fresh session id on the video chat controller and
 * builds a BeltaNixController around it. Unless the strategy marks a review package, it then runs
 * a real server match when a free round remains or the coins cover the price, and a fake flow fed
 * by the session list otherwise; both flows arm the controller's timeout and hang-up tasks.
 * onDestroy cancels the controller and restores the general call handler, while closeMatch hangs
 * up on the first call after a match and finishes on the second.
 */
package com.miritix.biz.business.home.match

import app.account.AccountManager
import app.call.video.NavClickListener
import app.call.video.RechargeClickListener
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.ResponseConsumer
import api.RpcServiceOne
import api.UserRequests
import app.binding.MatchBaseBinding
import chat.getVideoChatController
import com.miritix.base.view.BaseAty
import com.ov.base.log.FlashChatArgs
import com.ov.base.log.BeltaNixEventLog
import com.ixrorex.chat.R
import app.config.StrategyManager
import app.beltanix.BeltaNixController
import app.beltanix.MatchClickListener
import app.beltanix.MatchResponseCallback
import app.beltanix.MatchUiRunnable
import app.beltanix.UserInfoCallback
import app.attribution.AppConfig
import app.call2.CallEventHandler
import app.call2.MatchCallEventHandler
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import kotlinx.coroutines.delay
import app.net.EventType
import app.net.KeepAliveStrategy
import app.http.JsonBody
import app.schedulers.IoScheduler
import app.startup.CallStateManager
import status.ChatStatus
import viewstyle.ViewStyler
import app.thread.ThreadPool
import app.ui.StatusBarUtils
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextInt

class MatchActivity : BaseAty() {

    lateinit var mBinding: MatchBaseBinding
    /**
     * Overwritten in onCreate from the "_chatType" extra, with 1 as the default, and handed to the
     * controller.
     */
    var chatType: Int = 1
    var startTime = 0L
    /**
     * Set by the first closeMatch after a match, so that a second closeMatch finishes the activity
     * instead of hanging up again.
     */
    var exitRequested = false
    /**
     * onDestroy and closeMatch both use this, so it must be assigned in onCreate before either can
     * run.
     */
    lateinit var mController: BeltaNixController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(window, false)
        StatusBarUtils.makeStatusBarTransparent(this)
        mBinding = MatchBaseBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        chatType = intent.getIntExtra("_chatType", 1)
        // A new id is made on every opening; the log events and the controller read it back, and
        // the controller gets an empty id when it is null.
        getVideoChatController().sessionId = UUID.randomUUID().toString()
        BeltaNixEventLog().also { event ->
            event.event = "open"
            event.uuid = getVideoChatController().sessionId
            KeepAliveStrategy.log(EventType.BeltaNixEvent, event)
        }
        startTime = System.currentTimeMillis()
        mController = BeltaNixController(
            this,
            getVideoChatController().sessionId ?: "",
            startTime,
            chatType
        )
        val isReviewPkg = StrategyManager.Holder.instance.getStrategy().isIsReviewPkg
        val matchEventType = "match_runnable"
        // The review branch does no coin check, sends no match request and posts no timeout or
        // hang-up task.
        if (isReviewPkg) {
            // Review builds run the match UI task after a random 15-40 s delay
            lifecycleScope.launchWhenCreated {
                delay(Random.Default.nextInt(15..40) * 1000L)
                ThreadPool.get().scheduleDirect(MatchUiRunnable(this@MatchActivity, 0))
            }
        } else {
            val controller = mController
            getVideoChatController().chatStatus = ChatStatus.Matching
            val currentCoins = AccountManager.getAvailableCoins2()
            val strategy = StrategyManager.Holder.instance.getStrategy()
            val genderMatch = strategy.getGenderMatchCoin()
            // The base price is femaleCoins, or 0 without a gender config. A zero price lets any
            // balance through the check below.
            var requiredCoins = genderMatch?.femaleCoins ?: 0
            val freeConfig = strategy.getFlashChatConfig()
            // A free round is offered only while the flash chat config reports
            // residueFreeCallTimes above zero.
            var useFreeRound = if (freeConfig != null && freeConfig.residueFreeCallTimes > 0) {
                true
            } else {
                false
            }
            // Mode 2 swaps in the goddess price, or the VIP price for VIP accounts, and keeps the
            // base price when the chosen one is not positive. It also disables free rounds.
            // Example: a VIP with vipGoddessCoins 0 and goddessCoins 120 keeps femaleCoins,
            // because only the VIP price is checked.
            if (controller.matchMode == 2) {
                val genderMpatch = StrategyManager.Holder.instance.getStrategy().getGenderMatchCoin()
                if (genderMpatch != null) {
                    val goddessCoins = genderMpatch.getGoddessCoins()
                    val vipGoddessCoins = genderMpatch.getVipGoddessCoins()
                    requiredCoins = if (AccountManager.isVip2()) {
                        if (vipGoddessCoins > 0) vipGoddessCoins else requiredCoins
                    } else {
                        if (goddessCoins > 0) goddessCoins else requiredCoins
                    }
                }
                useFreeRound = false
            }
            // A balance equal to the price is enough. Example: a price of 60 with a balance of 50
            // and no free round goes to the fake branch.
            if (useFreeRound || currentCoins >= requiredCoins) {
                BeltaNixEventLog().also { event ->
                    event.event = "launch"
                    event.mode = "real"
                    event.duration = System.currentTimeMillis() - controller.startTime
                    event.uuid = controller.uuid
                    event.ext = if (useFreeRound) "free" else "paid"
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, event)
                }
                // Mode 0 marks the real flow and mode 1 the fake one; the match_runnable log below
                // reads it back.
                controller.mode = 0
                // the match's call events go to the match handler until a call starts or the screen ends
                AppConfig.getService().stateMachine.setState(MatchCallEventHandler.MatchHandlerHolder.instance)
                val matchMode = controller.matchMode
                val time = System.currentTimeMillis()
                val defaultUrl = ""
                val last3 = "" + time
                // The batch id joins the last three digits of the millisecond time with a number
                // from 100000 to 999999. Example: a time ending in 567 with Math.random()
                // returning 0.5 gives 5.5 * 100000 = 550000, so the id is "567550000".
                val batchId = last3.substring(last3.length - 3) + (100000 * (Math.random() * 9 + 1)).toInt()
                val flashChatArgs = FlashChatArgs()
                flashChatArgs.chatType = matchMode
                flashChatArgs.batchId = batchId
                flashChatArgs.clientSessionId = getVideoChatController().sessionId ?: ""
                flashChatArgs.callSource = 12
                val supports = java.util.ArrayList<Int>()
                supports.add(1)
                flashChatArgs.supportVideoSdks = supports
                val responseCallback = MatchResponseCallback(controller)
                val body = JsonMapper.gson.toJson(flashChatArgs)
                val baseUrl = if (EnvConfig.Holder.instance.isProduction()) {
                    "https://app.chatservice.example"
                } else if (EnvConfig.Holder.instance.isTest()) {
                    "https://test-app.chatservice.example"
                } else {
                    defaultUrl
                }
                val api = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceOne::class.java)
                // The request runs on IoScheduler and is observed on ThreadPool; both subscribe
                // consumers wrap the same responseCallback.
                api.startMatch(
                    JsonBody.create(body)
                )
                    .subscribeOn(IoScheduler)
                    .observeOn(ThreadPool.get())
                    .subscribe(
                        ResponseConsumer(1, responseCallback),
                        ResponseConsumer(responseCallback, 1)
                    )
            } else {
                BeltaNixEventLog().also { event ->
                    event.event = "launch"
                    event.mode = "fake"
                    event.duration = System.currentTimeMillis() - controller.startTime
                    event.uuid = controller.uuid
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, event)
                }
                controller.mode = 1
                // The fake flow sends no match request. It fetches the session list and hands the
                // result to UserInfoCallback on the controller.
                UserRequests.fetchSessionList(UserInfoCallback(controller))
            }
            // The random timeout is posted on the controller's handler and also logged as ext. The
            // !! throws when the controller has no handler.
            val timeout = BeltaNixController.randomDelay(true)
            controller.handler!!.postDelayed(
                controller.timeoutTask,
                timeout.toLong()
            )
            BeltaNixEventLog().also { event ->
                event.event = matchEventType
                event.mode =
                    if (controller.mode == 1) "fake" else "real"
                event.duration = System.currentTimeMillis() - controller.startTime
                event.uuid = controller.uuid
                event.ext = timeout.toString()
                KeepAliveStrategy.log(EventType.BeltaNixEvent, event)
            }
            // The hang-up task fires after a fixed 30 s, whatever random timeout was chosen.
            controller.handler!!.postDelayed(controller.hangUpTask, 30000L)
        }
        mBinding.icon.setOnClickListener(NavClickListener(this, 2))
        mBinding.subtitle.setOnClickListener(RechargeClickListener(this, 2))
        mBinding.badge.setOnClickListener(MatchClickListener(this, 0))
        mBinding.carousel.start(true)
        // Registers this screen as the current activity with CallStateManager.
        CallStateManager.Holder.instance.activity = this
        ViewStyler.applyIconDirection(mBinding.icon)
    }

    companion object Launcher {
        /**
         * Stores the type under "_chatType", the key onCreate reads.
         */
        fun start(context: FragmentActivity, type: Int) {
            val intent = Intent(context, MatchActivity::class.java).apply {
                putExtra("_chatType", type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The override is empty, so the system back action does not close this screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mController.cancel()
        val machine = AppConfig.getService().stateMachine
        // The general handler is restored only while the match handler is still installed, so a
        // handler that replaced it in the meantime is left in place.
        if (machine.state is MatchCallEventHandler) {
            machine.setState(CallEventHandler.CallEventHandlerHolder.instance)
        }
    }

    fun closeMatch() {
        // The close event is logged on every call, even when nothing has matched yet.
        BeltaNixEventLog().also { event ->
            event.event = "close"
            event.uuid = getVideoChatController().sessionId
            event.duration = System.currentTimeMillis() - startTime
            KeepAliveStrategy.log(EventType.BeltaNixEvent, event)
        }
        // Before a match, closeMatch only logs the event; it does not cancel the controller or
        // finish the activity.
        if (!mController.matched) {
            return
        }
        mController.cancel()
        if (!exitRequested) {
            exitRequested = true
            mController.hangUp()
        } else {
            finish()
        }
    }
}
