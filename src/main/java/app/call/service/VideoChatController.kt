/*
 * Coordinates one-to-one video calls. Its init block wires socket events, the VideoChatEvents
 * relays and the blocked-user observers to consumers that hold this controller. startCall checks
 * the price and the coin balance, and either opens the recharge screen or stores the session
 * fields and dispatches event 0 to stateMachine. Remote hang-ups dispatch 4, and a matching
 * time-up estimate dispatches 8. hangUp cancels the pending time-up, sends the hang-up request and
 * ends the record in CallRecordManager. The screen helpers reach activities through view cast to
 * CallStateManager, and do nothing while view is null. Each instance registers its own listeners,
 * so constructing a second one adds a second set.
 */
package app.call.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import api.BooleanClearDispatcher
import api.ResponseConsumer
import api.ResultConsumer
import api.RpcServiceTwo
import app.attribution.AppConfig
import app.binder.VideoChatEventBinder
import app.event.BlockedUsers
import app.call2.CallStateHandler
import app.call2.CallStateMachine
import app.callback.DispatchConsumer
import app.chat.ChatEventConsumer
import app.config.DefaultSettings
import app.config.StrategyManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import json.JsonMapper
import app.loader.ReactiveHandler
import app.loader.TaskConsumer
import app.match.callbacks.CallStateNotifier
import app.net.MessageConsumer
import app.params.ParamCache
import tracking.Tracker
import app.session.SessionMonitor
import app.startup.CallStateManager
import app.socket.SocketEventBus
import app.view.CallView
import com.miritix.base.App
import com.miritix.biz.business.call.calling.IyhCallingAty
import com.miritix.biz.business.call.video.mvp.IyhVideoCallAty
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.ov.network.biz.entity.CommonBean.IyhCall
import com.ov.network.biz.entity.CommonBean.IyhEstimateTimeUp
import com.ov.network.biz.entity.CommonBean.IyhHangupArgs
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import okhttp3.RequestBody.Companion.toRequestBody
import status.ChatStatus
import java.util.UUID

class VideoChatController {
    var isCalling: Boolean = false
    var callType: Int = 0
    /**
     * A new random UUID is set on every startCall that gets through the checks; isSameSession
     * compares incoming calls against it.
     */
    @JvmField
    var sessionId: String?= null
    var isAccepted: Boolean = false
    var toUserId: String?= null
    @JvmField
    var view: CallView? = null
    var callSource: Int = 3
    /**
     * Holds the call's unit price, or -1 when the call carried none.
     */
    var unitPrice: Int = -1
    val eventsHolder = VideoChatEventBinder()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Receives numeric events: 0 starts a call, 4 is a remote hang-up and 8 is the time-up. While
     * its state is a CallStateHandler, startCall refuses new calls.
     */
    var stateMachine = CallStateMachine()
    @JvmField
    var currentCall: IyhVideoCall?= null
    @JvmField
    val eventListener = CallEventDispatcher()
    @JvmField
    val timeUpTask = EstimateTimeUpTask()
    var isFreeCall: Boolean = false
    /** Set while a hang-up of this client is under way (between the call-start and call-stop signals). */
    @JvmField
    var isHangingUp: Boolean = false
    var chatStatus: ChatStatus? = null
    /** Keeps the records of the calls this client makes and takes, for the call log. */
    var callRecordHandler: CallRecordManager? = CallRecordManager.SingletonHolder.instance

    init {

        SessionMonitor.instance.addListener(CallEventRegistrar(this))

        // Register call event listeners
        val eventListener = eventListener
        SocketEventBus.Holder.instance.register("onCall", eventListener)
        SocketEventBus.Holder.instance.register("onHangUp", eventListener)
        SocketEventBus.Holder.instance.register("onPickUp", eventListener)
        SocketEventBus.Holder.instance.register("onChat", eventListener)
        SocketEventBus.Holder.instance.register("onDev", eventListener)
        SocketEventBus.Holder.instance.register("onGiveGift", eventListener)
        SocketEventBus.Holder.instance.register("onGiftAsk", eventListener)
        SocketEventBus.Holder.instance.register("OnActivityGiftAsked", eventListener)
        SocketEventBus.Holder.instance.register("availableCoins", eventListener)
        SocketEventBus.Holder.instance.register("estimatedHangUpTime", eventListener)
        SocketEventBus.Holder.instance.register("rechargeOrderStatus", eventListener)
        SocketEventBus.Holder.instance.register("flashChatFreeTimes", eventListener)

        // Observe Video Call events
        VideoChatEvents.callConnectedEvents.subscribe(ChatEventConsumer(this, 1));
        // Only this relay and estimateTimeUpEvents are moved to the main thread. The other
        // consumers run on the thread that pushes the value.
        VideoChatEvents.incomingMessageEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(MessageConsumer(this, 1));
        VideoChatEvents.callUpdateEvents.subscribe(TaskConsumer(this, 2));
        VideoChatEvents.chatMessageEvents.subscribe(ReactiveHandler(this, 2));
        VideoChatEvents.otherMessageEvents.subscribe(ResponseConsumer(this, 4));
        VideoChatEvents.videoCallEvents.subscribe(ResponseConsumer(this, 4));
        VideoChatEvents.giftReceiveEvents.subscribe(DispatchConsumer(this, 2));
        // This consumer, unlike the others, is not given the controller.
        VideoChatEvents.callRequestEvents.subscribe(DefaultSettings(1));
        VideoChatEvents.estimateTimeUpEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(ResultConsumer(this, 4));

        // Observe Blocked Users events
        BlockedUsers.startObservers.add(CallStartObserver(this))
        BlockedUsers.stopObservers.add(CallStopObserver(this))
        BlockedUsers.updates.subscribe(BooleanClearDispatcher(this, 4))
    }

    inner class EstimateTimeUpTask : Runnable {
        var estimateUp: IyhEstimateTimeUp? = null
        override fun run() {
            // estimateUp must be set before the task is posted. Event 8 is dispatched only if the
            // estimate still belongs to the current call, so a task left over from an earlier call
            // does nothing.
            if (isCurrentEstimate(estimateUp!!)) stateMachine.dispatch(
                8,
                null
            )
        }
    }

    /**
     * Returns true only when the estimate has a non-null channel name equal to the current call's
     * channel name and its estimateTime is a Long. A null channel name or a null estimateTime
     * gives false.
     */
    fun isCurrentEstimate(up: IyhEstimateTimeUp): Boolean {
        val estimateChannelName = up.channelName
        if (estimateChannelName != null) {
            var currentChannelName: String? = ""
            if (currentCall != null) {
                currentChannelName = currentCall!!.channelName
            }
            val sameChannel = estimateChannelName == currentChannelName
            if (sameChannel && up.estimateTime is Long) {
                return true
            }
        }
        return false
    }

    /**
     * st and pg are passed on as notifyPeer and notifyLocal. The record is ended at once as
     * connected and locally hung up, whatever the reason and before the server answers.
     */
    fun hangUp(reason: Int, channel_name: String?, oppositeUserId: String?, st: Boolean, pg: Boolean) {
        // Removed first, so the time-up cannot dispatch 8 after this client has hung up.
        handler.removeCallbacks(timeUpTask)
        Tracker.Holder.instance.logEvent("client-user-hangup-request", channel_name)
        var cb = HangUpCallback(channel_name)
        val args = IyhHangupArgs()
        args.channelName = channel_name
        args.handUpReason = reason
        args.oppositeUserId = oppositeUserId
        args.requestNo = ""
        val body = JsonMapper.gson.toJson(args)
        val baseURL = if (EnvConfig.Holder.instance.isProduction()) {
            "https://app.service.example"
        } else if (EnvConfig.Holder.instance.isTest()) {
            "https://test-app.service.example"
        } else {
            ""
        }
        // One consumer with tag 0 handles both the response and the error.
        ApiClientFactory.Holder.instance.getRetrofit(baseURL).create(RpcServiceTwo::class.java).hangUpCall(
            body.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseConsumer(cb, 0), ResponseConsumer(cb, 0))
        CallRecordManager.SingletonHolder.instance.endCall(true, true, st, pg)
    }

    fun onRemoteHangUp(call: IyhVideoCall) {
        stateMachine.dispatch(4, call)
    }

    /**
     * Returns 3 when a call is already active or there is no target, 2 when there is no price, 1
     * when the recharge screen is needed, and 4 when the call is started. For example, price 30,
     * balance 20, not a review package and attempt 0 gives 1; the same call with attempt 1 gives
     * 4.
     */
    fun startCall(call: IyhCall, attempt: Int): Int {
        if (stateMachine.state is CallStateHandler) return 3
        if (TextUtils.isEmpty(call.toUserId)) {
            AppConfig.Holder.instance.info.showMessage(androidx.media.b_2.a, "callUser failed: toUserId is empty")
            return 3
        }
        val isFree = call.isFree
        val unitPrice = call.unitPrice
        // A null isFree is treated as a paid call.
        if (isFree != true) {
            if (unitPrice == null || unitPrice < 0) {
                AppConfig.Holder.instance.info.showMessage(androidx.media.b_2.a, "no price")
                return 2
            }
            val isReviewPkg = StrategyManager.Holder.instance.getStrategy().isIsReviewPkg
            // A null isReviewPkg makes this check false, so the balance is then not compared at
            // all.
            val isNotBalanceEnough = isReviewPkg == false && AppConfig.Holder.instance.info.getCoinBalance() < unitPrice
            if (isNotBalanceEnough && attempt <= 0) {
                val activity = call.activity
                val str = when (call.callSource) {
                    1 -> "conversation"
                    3 -> "match_result_call"
                    4 -> "anchorWall"
                    6 -> "anchor_profile_call"
                    7 -> "anchor_profile_video_call"
                    else -> "unknown"
                }
                val sb = StringBuilder("OppositeUserId:")
                sb.append(call.toUserId)
                val businessInfo = sb.toString()

                val newPaySource = call.newPaySource

                if (this.view != null) {
                    // activity must be non-null whenever view is set.
                    IyhRechargeAty.start(activity!!, false, str, businessInfo, 1, newPaySource)
                }

                return 1
            }
        }
        VideoChatEvents.callRequestEvents.accept(call.toUserId)
        sessionId = UUID.randomUUID().toString()
        Tracker.Holder.instance.logEventWithSession("client-user-call-request", "", sessionId)
        callType = call.callType
        callSource = call.callSource
        toUserId = call.toUserId
        this.unitPrice = call.unitPrice ?: -1
        call.displayUserInfo
        isFreeCall = isFree ?: false
        // Dispatched last, so state handlers see the session fields that were just set.
        stateMachine.dispatch(0, call)
        return 4
    }

    /**
     * Returns true when either session id is empty; only when both are present must they match.
     * For example, a call id of "a" with a session of "b" gives false.
     */
    fun isSameSession(call: IyhVideoCall?): Boolean {
        val clientSessionId = call?.clientSessionId
        if (TextUtils.isEmpty(clientSessionId)) return true
        val isSessionEmpty = TextUtils.isEmpty(sessionId)
        if (isSessionEmpty) return true
        else {
            // call is non-null here, because a null call gives a null id and returned above.
            val currentClientSessionId = call!!.clientSessionId
            return currentClientSessionId == sessionId
        }
    }

    // Releases the calling screen's presenter before finishing the screen.
    fun closeCallingScreen() {
        val view = this.view
        if (view != null) {
            // The host's front screen is the calling screen while an outgoing call rings.
            val callingAty = (view as CallStateManager).activity as? IyhCallingAty
            if (callingAty != null) {
                val presenter = callingAty.holder.presenter
                // The ended flag makes the teardown run once, but the screen is finished every
                // time. The call itself goes on (a picked-up call moves to the video call screen).
                if (presenter != null && !presenter.ended) {
                    presenter.ended = true
                    presenter.handler.removeCallbacks(presenter.timeoutTask)
                    presenter.handler.removeCallbacks(presenter.lowBalanceTask)
                    presenter.handler.removeCallbacks(presenter.reviewTask)
                    presenter.callRecord?.cancelPendingTasks()
                }
                // The ringtone is stopped and the screen finished even when the teardown already
                // ran.
                presenter?.playRingtone(false)
                callingAty.finish()
            }
        }
    }

    /**
     * The call is not put in the intent. It is stored in ParamCache under its hash code as a
     * string, and the screen gets that key. A null call hashes to 0, so its key is "0".
     */
    fun openVideoCallScreen(call: IyhVideoCall?) {
        if (view != null){
            val context = (view as CallStateManager).activity
            val intent = Intent(context, IyhVideoCallAty::class.java)
            val videoCallProviderId = call.hashCode().toString()
            ParamCache.Holder.INSTANCE.params.put(videoCallProviderId, call)
            intent.putExtra("video_call_provider_id", videoCallProviderId)
            intent.putExtra("_broadcasterId", CallPeerResolver.getPeerUserId(call))
            context.startActivity(intent)
        }
    }

    /**
     * Closes the in-call screen of a call whose hang-up this client has sent (the coins ran out): a
     * paid hang-up, which sends none again.
     */
    fun closeVideoCallScreen() {
        // Reaches every open IyhVideoCallAty; screens with no listener are skipped.
        App.activities.filterIsInstance<IyhVideoCallAty>().forEach { it.callHolder.listener?.hangUp("not_enough_coin", true) }
    }

    fun notifyCallStateChanged(str: Boolean) {
        // Posts the notifier to the main thread and does nothing while view is null.
        if (view != null) AndroidSchedulers.mainThread().scheduleDirect(CallStateNotifier(view as CallStateManager, str))
    }
}
