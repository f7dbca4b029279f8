/*
 * Drives a call state machine while a call is offered or ringing, reacting to integer event codes
 * whose payload is an IyhVideoCall or null. Code 1 records a missed call. Code 2 handles pick-up:
 * it reports it, sends a pick-up request with the channel name and opens the video call screen. It
 * then hands the machine to TransitionState, which is wired with the CallEventHandler and
 * ChattingState instances. Codes 4 and 5 end the call and return the machine to CallEventHandler.
 * Call and session state is shared through AppConfig.getService() and the CallRecordManager
 * singleton.
 */
package app.call2

import network.ApiClientFactory
import network.EnvConfig
import api.BodyOnlyDispatcher
import api.ErrorDispatcher
import api.RpcServiceTwo
import app.attribution.AppConfig
import app.call.service.CallPeerResolver
import app.call.service.CallRecordManager
import app.call.service.PickUpCallback
import json.JsonMapper
import app.http.JsonBody
import tracking.Tracker
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import com.ov.network.biz.entity.CommonBean.IyhPickUpArgs
import com.ov.network.biz.entity.CommonBean.IyhVideoCall

/**
 * 通话状态处理器
 * 负责处理用户通话时的各种事件（有人来电、用户接听、用户挂断、对方挂断）
 */
class CallStateHandler : CallState {

    /**
     * Event codes other than 1, 2, 4 and 5 fall through the when and are ignored.
     */
    override fun handleEvent(machine: CallStateMachine, event: Int, data: Any?) {
        when (event) {
            // 收到通话请求
            1 -> {
                // A payload that is not an IyhVideoCall, including null, means no missed call is
                // recorded; both flags count as true only when they are exactly true, so null
                // counts as false.
                if (data is IyhVideoCall) {
                    val call = data
                    val peerId = CallPeerResolver.getPeerUserId(call)
                    val isMatch = call.isMatchType == true
                    val isGoddess = call.isGoddessMatch == true
                    CallRecordManager.recordMissedCall(peerId, isMatch, isGoddess)
                }
            }
            // 用户接听通话：进入过渡状态
            2 -> {
                val call = data as IyhVideoCall?

                val channelName = if (call != null) call.channelName else ""
                // When the call is null the event is still reported, with an empty channel name.
                Tracker.instance.report("client-user-pickup-request", channelName, "")

                // The service is told a call is active and given the current call before the
                // pick-up request goes out.
                AppConfig.getService().notifyCallStateChanged(true)

                AppConfig.getService().currentCall = call

                val pickUpChannelName = call!!.channelName
                val callback = PickUpCallback(call)
                val dataToJson = IyhPickUpArgs().apply {
                    this.channelName = pickUpChannelName
                }
                // The request body is the JSON of an IyhPickUpArgs that carries only the channel
                // name.
                val postParam = JsonMapper.gson.toJson(dataToJson)

                // The Retrofit base URL is picked by environment: the production host, the test
                // host, or an empty string when neither check holds.
                val baseUrl = ApiClientFactory.Holder.instance.getRetrofit(
                    when {
                        EnvConfig.Holder.instance.isProduction() -> "https://app.backend.example"
                        EnvConfig.Holder.instance.isTest() -> "https://test-app.backend.example"
                        else -> ""
                    }
                )
                val rpcServiceTwo = baseUrl.create(RpcServiceTwo::class.java)
                // The request is subscribed on IoScheduler and observed on ThreadPool; both the
                // error and body dispatchers wrap the same PickUpCallback, and nothing below waits
                // for the response.
                rpcServiceTwo.deleteUserinfoResultFlag(JsonBody.create(postParam))
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(ThreadPool.instance())
                    .subscribe(
                        ErrorDispatcher(0, callback),
                        BodyOnlyDispatcher(0, callback)
                    )

                AppConfig.getService().openVideoCallScreen(call)

                // TransitionState is started with the machine and its two follow-up states before
                // it becomes current, so it is already configured when it takes the next event.
                val nextState = TransitionState.TransitionStateHolder.instance
                nextState.start(
                    machine,
                    CallEventHandler.CallEventHandlerHolder.instance,
                    ChattingState.ChattingStateHolder.instance
                )
                machine.setState(nextState)

                val channelName2 = call.channelName
                // The channel name is saved on the record manager only after the state switch.
                CallRecordManager.SingletonHolder.instance.channelName = channelName2
            }
            // 用户主动挂断
            4 -> {
                // For a user hang-up the second hangUp argument is the channel name, not a user
                // id; the resolved peer user id goes third, and null flags become false.
                val call = data as IyhVideoCall?
                val peerId = if (call != null) call.channelName else ""
                val isMatch = call?.isMatchType ?: false
                val isGoddess = call?.isGoddessMatch ?: false
                AppConfig.getService().hangUp(
                    1,
                    peerId,
                    CallPeerResolver.getPeerUserId(call),
                    isMatch,
                    isGoddess
                )

                // The service is told the call is no longer active before the machine returns to
                // CallEventHandler.
                AppConfig.getService().notifyCallStateChanged(false)
                machine.setState(CallEventHandler.CallEventHandlerHolder.instance)
            }
            // 对方挂断
            5 -> {
                // The call record is ended before the session check, so a hang-up for another
                // session still ends the record.
                val call = data as IyhVideoCall?

                // 结束通话记录 - 根据通话类型调用对应方法
                CallRecordManager.SingletonHolder.instance.endCall(
                    false,
                    false,
                    call?.isMatchType == true,
                    call?.isGoddessMatch == true
                )

                val peerId = if (call != null) call.channelName else ""
                Tracker.instance.reportEvent("client-user-on-hangup", peerId)

                // A hang-up that belongs to a different session stops here, leaving this handler
                // current and sending no state notification; a null call skips the check and
                // resets the state.
                if (call != null && !AppConfig.getService().isSameSession(call)) {
                    return
                }

                AppConfig.getService().notifyCallStateChanged(false)
                machine.setState(CallEventHandler.CallEventHandlerHolder.instance)
            }
        }
    }

    override fun onEnter() {
        // 无操作
    }

    override fun onExit() {
        // 无操作
    }

    object CallHandlerHolder {
        @JvmField
        val instance = CallStateHandler()
    }
}
