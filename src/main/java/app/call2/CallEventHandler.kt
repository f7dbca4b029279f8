/*
 * Runs the waiting-for-a-call state of the call state machine. On entry it uploads any cached call
 * records and empties the cache. handleEvent reacts to integer event codes. It moves the machine
 * to RingingState on an outgoing call (0), and to CallStateHandler on an incoming call (1) or on
 * event 13, each time through the shared TransitionState singleton. Other codes only change the
 * shared service from AppConfig (session id, calling screen) or open a recommendation screen. On
 * exit it cancels the pending timeUpTask on the service handler.
 */
package app.call2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.RpcServiceTwo
import app.attribution.AppConfig
import app.call.service.CallPeerResolver
import app.call.service.EmptyCallback
import app.config.StrategyManager
import app.net.EventType
import app.net.KeepAliveStrategy
import app.startup.CallStateManager
import app.startup.ShowCallOverlayTask
import callrecord.CallRecordCache
import calltarget.CallTarget
import com.miritix.base.App
import com.miritix.biz.business.call.calling.IyhCallingAty
import com.miritix.biz.business.call.calling.recommend.mvp.RecommendAnchorActivity
import com.ov.base.log.LivCallEvent
import com.ov.network.biz.entity.CommonBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonMapper
import network.ApiClientFactory
import network.EnvConfig
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * 等待呼叫状态
 *
 */
class CallEventHandler : CallState {
    @Override
    override fun onEnter() {
        val recordCache: CallRecordCache = CallRecordCache.Holder.instance
        // The upload happens only when the cache holds at least one record; with an empty cache
        // onEnter does nothing.
        if (recordCache.records.size != 0) {
            val recordList = recordCache.records
            // The records are copied into an array and wrapped as {"list": [...]}, and Gson
            // serializes them. The body is therefore a finished string before the cache is cleared
            // below.
            val records = recordList.toTypedArray()
            val callback = EmptyCallback()
            val param = mapOf("list" to records)
            val body = JsonMapper.gson.toJson(param)
            val envConfig = EnvConfig.Holder.instance
            val rpcService = ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://app.service.example"
                else if (envConfig.isTest()) "https://test-app.service.example" else ""
            ).create(RpcServiceTwo::class.java)
            // The request runs on the io scheduler and reports to an EmptyCallback on the main
            // thread; this method does not check the result.
            rpcService.uploadCallStartTime(body.toRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
            // The cache is cleared right after subscribing, without waiting for the response, so
            // records from a failed upload are not kept for a later onEnter.
            recordCache.records.clear()
        }
    }

    @Override
    override fun handleEvent(machine: CallStateMachine, event: Int, data: Any?) {
        // Event codes are plain integers: 0 outgoing call, 1 incoming call, 4 close calling
        // screen, 5 session reset, 11 recommend anchors, 13 direct switch to CallStateHandler. Any
        // other code is ignored.
        when (event) {
            // 来电
            1 -> {
                // data must be null or an IyhVideoCall, since the cast throws otherwise. A null
                // call is logged as no_token and the event is dropped with no state change.
                val inCall: CommonBean.IyhVideoCall? = data as CommonBean.IyhVideoCall?
                var baseUrl = ""
                if (inCall == null) {
                    KeepAliveStrategy.log(EventType.LiveCallEvent, LivCallEvent("", "oncall", "handle", "no_token"))
                    return
                }
                // A missing channel name becomes an empty string for the log and the record cache,
                // while the pop-up request below passes inCall.channelName as it is.
                val channelName: String = inCall.channelName ?: ""
                val eventType = EventType.LiveCallEvent
                KeepAliveStrategy.log(eventType, LivCallEvent(channelName, "oncall_state", "", ""))
                // The session id is taken from the incoming call, and isCalling is set false here,
                // where event 0 sets it true.
                AppConfig.getService().sessionId = inCall.clientSessionId
                CallRecordCache.Holder.instance.addRecord("client-user-on-call", channelName)
                CallPeerResolver.getPeerUserId(inCall)
                AppConfig.getService().isCalling = false
                val popUpChannelName = inCall.channelName
                val callback = EmptyCallback()
                val args = CommonBean.IyhPopUpArgs(popUpChannelName)
                val body = JsonMapper.gson.toJson(args)
                val envConfig = EnvConfig.Holder.instance
                if (envConfig.isProduction()) {
                    baseUrl = "https://app.service.example"
                } else if (envConfig.isTest()) {
                    baseUrl = "https://test-app.service.example"
                }
                val rpcService = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
                // The pop-up request is fire-and-forget, like the upload in onEnter. It is sent
                // even when a hang-up in progress then keeps the state from changing.
                rpcService.requestPopUp(body.toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
                // While the service is hanging up, the call is logged and reported above but the
                // machine stays in this state.
                if (!AppConfig.getService().isHangingUp) {
                    KeepAliveStrategy.log(eventType, LivCallEvent(channelName, "oncall", "handle", "fg_call"))
                    val transitionState: TransitionState =
                        TransitionState.TransitionStateHolder.instance
                    // The switch goes through the shared TransitionState, with this state as
                    // source and CallStateHandler (the incoming call state) as target.
                    transitionState.start(machine, this, CallStateHandler.CallHandlerHolder.instance)
                    machine.setState(transitionState)
                    // The overlay task is posted to the main thread after setState, and only when
                    // the service has a view attached. Without a view the state still moves on.
                    if (AppConfig.getService().view != null) {
                        AndroidSchedulers.mainThread().scheduleDirect(ShowCallOverlayTask(inCall))
                    }
                }
            }

            // Event 5: a null call, or one that matches the current session, gets a fresh random
            // UUID as session id. A call from another session leaves the id unchanged.
            5 -> {
                val inCall1: CommonBean.IyhVideoCall? = data as CommonBean.IyhVideoCall?
                if (inCall1 == null || AppConfig.getService().isSameSession(inCall1)) {
                    AppConfig.getService().sessionId = UUID.randomUUID().toString()
                }
            }

            // Event 4 requires data to be null or an IyhVideoCall, since the cast throws
            // otherwise, and then closes the calling screen without changing state.
            4 -> {
                data as CommonBean.IyhVideoCall?
                AppConfig.getService().closeCallingScreen()
            }

            // 发起呼叫
            0 -> {
                // type is the source handed to the calling screen. It is the IyhCall's callSource,
                // or 1 when data is null, when callSource is null (the !! throws) or when data is
                // another type (the cast throws). For example, callSource 3 gives 3, and a missing
                // callSource gives 1.
                val type: Int
                type = try {
                    val info: CommonBean.IyhCall? = data as CommonBean.IyhCall?
                    if (info != null) {
                        info.callSource!!
                    } else {
                        1
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    1
                }
                // isCalling is set before the switch to RingingState, which goes through
                // TransitionState the same way as event 1.
                AppConfig.getService().isCalling = true
                val transitionState: TransitionState =
                    TransitionState.TransitionStateHolder.instance
                transitionState.start(machine, this, RingingState.RingingStateHolder.instance)
                machine.setState(transitionState)
                // The call parameters are read from the service, not from data, so they must
                // already be set there when event 0 arrives; only type comes from the event.
                val service = AppConfig.getService()
                val toUserId = service.toUserId
                val callType: Int = service.callType
                val callSource: Int = service.callSource
                val unitPrice: Int = service.unitPrice
                val isFreeCall: Boolean = service.isFreeCall
                val sessionId = service.sessionId
                val bundle: Bundle = Bundle()
                bundle.putString("TO_USER_ID", toUserId)
                bundle.putInt("CALL_TYPE", callType)
                bundle.putInt("CALL_SOURCE", callSource)
                bundle.putInt("UNIT_PRICE", unitPrice)
                bundle.putString("SESSION_ID", sessionId)
                bundle.putBoolean("IS_FREE", isFreeCall)
                // The calling screen opens only when a view is attached, and App.getTopActivity()
                // must then be non-null or the !! throws. The state has already switched either
                // way.
                if (service.view != null) {
                    val broadcasterId = service.toUserId
                    val context: Context = App.getTopActivity()!!
                    val intent: Intent = Intent(context, IyhCallingAty::class.java)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("_broadcasterId", broadcasterId)
                    intent.putExtra("new_call_source_key", type)
                    context.startActivity(intent)
                }
            }

            // 推荐主播
            11 -> {
                // Event 11 needs an attached view that is a CallStateManager, since the cast
                // throws otherwise. Nothing opens under the review-package strategy. The target
                // user comes from CallTarget, not from the service.
                val callView = AppConfig.getService().view
                if (callView != null) {
                    val callStateManager = callView as CallStateManager
                    if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
                        val activity: Activity = callStateManager.activity
                        val anchorIntent: Intent = Intent(activity, RecommendAnchorActivity::class.java)
                        anchorIntent.putExtra("toUserId", CallTarget.toUserId)
                        activity.startActivity(
                            anchorIntent,
                            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                        )
                    }
                }
            }

            // Event 13 switches to CallStateHandler like event 1, without its logging, session,
            // record or pop-up steps.
            13 -> {
                val transitionState: TransitionState =
                    TransitionState.TransitionStateHolder.instance
                transitionState.start(machine, this, CallStateHandler.CallHandlerHolder.instance)
                machine.setState(transitionState)
            }

            else -> {}
        }
    }

    @Override
    override fun onExit() {
        // Leaving this state removes any pending timeUpTask from the service handler, so the task
        // cannot run after the switch.
        val service = AppConfig.getService()
        service.handler.removeCallbacks(service.timeUpTask)
    }

    /**
     * Holds the instance that the branches above pass as the transition source. It is a var, so it
     * can be replaced at runtime.
     */
    object CallEventHandlerHolder {
        @JvmField
        var instance: CallEventHandler = CallEventHandler()
    }
}
