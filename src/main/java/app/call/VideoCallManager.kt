/*
 * Places an outgoing video call and ends it after timeouts or on request. startCall may first ask
 * for recommendations for the callee. It then arms two delayed main-thread tasks, sends a
 * create-channel request built from the public fields, and opens an outgoing call record.
 * toUserId, clientSessionId, callSource and callCardType are copied into the request, so they must
 * be set before startCall. hangUp and the timeout tasks share the hungUp flag and the handler.
 * cancelPendingTasks removes every task this class defines. phoneNotAroundTask chains into
 * cannotAnswerTask, which ends the call through the companion's endCall.
 */
package app.call

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.media.b_2
import api.ResponseConsumer
import api.RpcServiceTwo
import app.attribution.AppConfig
import app.call.service.CallRecordManager
import app.net.EventType
import app.net.KeepAliveStrategy
import app.support.TypedRunnable
import app.ui.ToastUtils2
import callback.ResponseCallback
import calltarget.CallTarget
import com.miritix.base.App
import com.facebook.appevents.h
import com.ov.base.log.LivCallEvent
import com.ov.network.biz.entity.CommonBean.IyhCreateChanelArgs
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import com.ov.network.biz.entity.CommonBean2.IyhRecommendArgs
import app.http.JsonBody
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import tracking.Tracker
import java.util.concurrent.TimeUnit

class VideoCallManager {
    var callActive = false

    @JvmField
    var listener: CallListener? = null
    /**
     * Every delayed task runs on the main thread, and removeCallbacks in cancelPendingTasks can
     * only remove tasks posted through this same handler.
     */
    var handler: Handler =
        Handler(Looper.getMainLooper())
    var videoCall: IyhVideoCall? = null
    @JvmField
    var toUserId: String? = null
    @JvmField
    var clientSessionId: String? = null
    @JvmField
    var callSource = 0
    @JvmField
    var callCardType = 0
    /**
     * Set only by hangUp and never cleared in this class, so an instance handles one call: a later
     * hangUp, callTimeoutTask or calleeNotAroundTask returns early.
     */
    var hungUp = false
    interface CallListener {
    }

    fun startCall() {
        val callStateManager = AppConfig.getService()
        val userId = toUserId
        var baseUrl = "https://test-app.service.example"
        // The recommendation request is sent only when the call-state service has a view and a
        // non-empty callee id; without either it is skipped, but the channel is still created
        // below.
        if (callStateManager.view != null && !TextUtils.isEmpty(userId)) {
            // Remember the callee and request recommendations for them
            CallTarget.toUserId = userId
            val recommendCallback = ResponseCallback()
            val recommendBody = JsonMapper.gson.toJson(IyhRecommendArgs(userId!!))
            val apiClient = ApiClientFactory.Holder.instance
            val env = EnvConfig.Holder.instance
            // Picks the base URL by environment, the same way baseUrl is chosen further down.
            val recommendService = apiClient.getRetrofit(
                if (env.isProduction()) "https://app.service.example" else if (env.isTest()) "https://test-app.service.example" else ""
            ).create(RpcServiceTwo::class.java)
            recommendService.recommend(JsonBody.create(recommendBody)).subscribeOn(IoScheduler.io).observeOn(ThreadPool.scheduler())
                .subscribe(ResponseConsumer(3, recommendCallback), ResponseConsumer(3, recommendCallback))
        }
        // Both timers count from startCall, not from the server's reply: the warning fires at
        // 11000 ms and the timeout at 31000 ms, 20 s apart, unless hangUp removes them first.
        handler.postDelayed(callTimeoutTask, 31000)
        handler.postDelayed(calleeNotAroundTask, 11000)
        val matchGender: Int? = 0
        val supportVideoSdks = ArrayList<Int>()
        supportVideoSdks.add(1)
        val createCallback = CreateChannelCallback(this)
        val args = IyhCreateChanelArgs()
        args.toUserId = toUserId
        args.clientSessionId = clientSessionId
        args.callType = 1
        args.callSource = callSource
        args.playSupportType = 0
        args.isFree = false
        args.supportVideoSdks = supportVideoSdks
        args.callCardType = callCardType
        if (matchGender != null && matchGender == 1 || matchGender != null && matchGender == 2) {
            args.matchGender = matchGender
        }
        val createBody = JsonMapper.gson.toJson(args)
        val apiClient = ApiClientFactory.Holder.instance
        val env = EnvConfig.Holder.instance
        // baseUrl starts as the test URL, so the test environment keeps it. Production replaces
        // it, and any other environment clears it.
        if (env.isProduction()) {
            baseUrl = "https://app.service.example"
        } else if (!env.isTest()) {
            baseUrl = ""
        }
        val createService = apiClient.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
        // One callback instance serves both the success consumer and the error consumer.
        createService.createChanel(JsonBody.create(createBody)).subscribeOn(IoScheduler.io).observeOn(ThreadPool.scheduler())
            .subscribe(ResponseConsumer(createCallback, 1), ResponseConsumer(createCallback, 1))
        // The record is opened right after the request is subscribed, without waiting for its
        // response.
        CallRecordManager.SingletonHolder.instance.startOutgoingCall(toUserId)
    }

    fun hangUp() {
        if (hungUp) {
            return
        }
        hungUp = true
        // Cancelling first means no timeout or warning task can fire after the state machine has
        // been told the call ended.
        cancelPendingTasks()
        // Passes the current videoCall, which is still null if the channel reply has not arrived.
        AppConfig.getService().stateMachine.dispatch(4, videoCall)
        CallRecordManager.SingletonHolder.instance.endCall(
            false,
            true,
            false,
            false
        )
    }

    /**
     * Runs 31 s after startCall. It shows a toast only when a listener is set, ends the record,
     * and tracks and logs the timeout with the channel name, or an empty name if there is no
     * videoCall. It then hangs up and schedules h 300 ms later on the pool scheduler.
     */
    var callTimeoutTask: Runnable = object : Runnable {
        override fun run() {
            if (hungUp) {
                return
            }
            if (listener != null) {
                ToastUtils2.showWarnToast(
                    App.instance!!.applicationContext,
                    "The callee is not available now, please try again later"
                )
            }
            CallRecordManager.SingletonHolder.instance.endCall(
                false,
                false,
                false,
                false
            )
            Tracker.Holder.instance.trackEvent(
                "client-user-error-call-timeout",
                if (videoCall != null) videoCall!!.channelName else ""
            )
            KeepAliveStrategy.log(
                EventType.LiveCallEvent,
                LivCallEvent(
                    if (videoCall != null) videoCall!!.channelName else "",
                    "hang",
                    "calling",
                    "time out"
                )
            )
            // hangUp sets hungUp, so a second run of this task, or of calleeNotAroundTask, stops
            // at the early return.
            hangUp()
            ThreadPool.scheduler().scheduleDirect(h(this@VideoCallManager, 1), 300, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Runs 11 s after startCall and only warns; the call keeps going until the timeout or a
     * hang-up.
     */
    var calleeNotAroundTask: Runnable = object : Runnable {
        override fun run() {
            if (hungUp) {
                return
            }
            if (listener != null) {
                ToastUtils2.showWarnToast(
                    App.instance!!.applicationContext,
                    "The callee's phone may not be around, please try again later"
                )
            }
        }
    }

    var cleanupTask: Runnable = TypedRunnable(this, 6)

    /**
     * Removes every task, including cannotAnswerTask, because phoneNotAroundTask re-posts it from
     * inside its own run.
     */
    fun cancelPendingTasks() {
        handler.removeCallbacks(cleanupTask)
        handler.removeCallbacks(cannotAnswerTask)
        handler.removeCallbacks(phoneNotAroundTask)
        handler.removeCallbacks(callTimeoutTask)
        handler.removeCallbacks(calleeNotAroundTask)
    }

    /**
     * Sets the "phone not around" message and arms cannotAnswerTask 11 s later. Unlike the timeout
     * tasks, it does not check hungUp.
     */
    var phoneNotAroundTask: Runnable = object : Runnable {
        override fun run() {
            val info = AppConfig.Holder.instance.info
            info.setUserInfo(
                b_2.a,
                info.getString("callee_phone_not_around")
            )
            handler.postDelayed(cannotAnswerTask, 11000)
        }
    }

    /**
     * Sets the "cannot answer" message and ends the call through the static endCall, not hangUp.
     */
    var cannotAnswerTask: Runnable = object : Runnable {
        override fun run() {
            val info = AppConfig.Holder.instance.info
            info.setUserInfo(
                b_2.a,
                info.getString("callee_can_not_answer")
            )
            endCall()
        }
    }

    companion object {
        /**
         * Needs no instance: it dispatches 4 with a null call and closes the record with every
         * flag false, leaving each instance's hungUp flag and pending tasks unchanged.
         */
        @JvmStatic
        fun endCall() {
            AppConfig.getService().stateMachine.dispatch(4, null)
            CallRecordManager.SingletonHolder.instance.endCall(
                false,
                false,
                false,
                false
            )
        }
    }
}
