/*
 * Handles call events while the match screen is shown, with the same codes as the ordinary handler
 * plus code 3 for a pick-up notice and code 9. The match screen is reached through
 * AppConfig.getService().view, cast to CallStateManager, whose activity is used only when it is a
 * MatchActivity. Pick-up closes that screen, opens the video call screen and moves the machine
 * through TransitionState. A pick-up notice for the same session schedules a VideoCallRunnable on
 * the activity. Both hang-up paths close the match flow and return the machine to
 * CallEventHandler. A hang-up notice also logs timing from the activity's controller and sets its
 * flags.
 */
package app.call2

import app.attribution.AppConfig
import app.call.service.CallPeerResolver
import app.call.service.CallRecordManager
import app.beltanix.VideoCallRunnable
import app.net.EventType
import app.net.KeepAliveStrategy
import app.startup.CallStateManager
import tracking.Tracker
import app.thread.ThreadPool
import com.miritix.biz.business.home.match.MatchActivity
import com.ov.base.log.BeltaNixEventLog
import com.ov.base.log.LivCallEvent
import com.ov.network.biz.entity.CommonBean.IyhVideoCall

/**
 * 匹配页面的通话状态管理器
 *
 * 设计模式：状态机模式（State Machine Pattern）
 *
 * 功能说明：
 * 管理匹配页面通话状态，实现事件驱动的状态转换
 */
class MatchCallEventHandler : CallState {

    /**
     * Event codes other than 1, 2, 3, 4, 5 and 9 are ignored.
     */
    override fun handleEvent(machine: CallStateMachine, event: Int, data: Any?) {
        when (event) {
            // 收到通话请求
            1 -> {
                if (data is IyhVideoCall) {
                    val call = data
                    val isMatch = call.isMatchType == true
                    val isGoddess = call.isGoddessMatch == true
                    val peerId = CallPeerResolver.getPeerUserId(call)
                    CallRecordManager.recordMissedCall(peerId, isMatch, isGoddess)
                }
            }
            // 用户接听通话：关闭匹配页面并进入过渡状态
            2 -> {
                val call = data as IyhVideoCall?

                val channelName = if (call != null) call.channelName else ""
                // As in the ordinary handler, a null call is reported with an empty channel name.
                Tracker.instance.report("client-user-pickup-request", channelName, "")

                // 关闭匹配页面
                val listener = AppConfig.getService().view
                // While matching, the call UI host's front screen is the match page.
                if (listener != null) {
                    ((listener as CallStateManager).activity as? MatchActivity)?.finish()
                }

                // 打开视频通话界面
                AppConfig.getService().openVideoCallScreen(call)

                // 切换到过渡状态
                val nextState = TransitionState.TransitionStateHolder.instance
                // TransitionState gets the same follow-up states as the ordinary handler, so after
                // pick-up both handlers lead into the same chatting flow.
                nextState.start(
                    machine,
                    CallEventHandler.CallEventHandlerHolder.instance,
                    ChattingState.ChattingStateHolder.instance
                )
                machine.setState(nextState)

                // 记录当前通话的频道名
                val channelName2 = if (call != null) call.channelName else ""
                // A null call stores an empty channel name here; the ordinary handler stops at its
                // earlier non-null assertion instead.
                CallRecordManager.SingletonHolder.instance.channelName = channelName2
            }
            // 收到接听通知
            3 -> {
                val call = data as IyhVideoCall?
                val peerId = if (call == null) "" else call.channelName
                Tracker.instance.reportEvent("client-user-on-pickup", peerId)

                // A pick-up notice for another session is only logged with an ignore marker; the
                // state stays the same and no runnable is scheduled.
                if (!AppConfig.getService().isSameSession(call)) {
                    KeepAliveStrategy.log(
                        EventType.LiveCallEvent,
                        LivCallEvent(peerId, "ignore_on_pickup", "s1", "")
                    )
                } else {
                    val listener = AppConfig.getService().view
                    if (listener != null) {
                        val activity = (listener as CallStateManager).activity as? MatchActivity
                        if (activity != null) {
                            val vcData = call!!
                            // The runnable is posted to ThreadPool, not run inline, so the
                            // activity work happens after this handler returns.
                            ThreadPool.instance().scheduleDirect(VideoCallRunnable(0, activity, vcData))
                        }
                    }
                }
            }
            // 用户挂断：关闭匹配页面并回到空闲状态
            4 -> {
                val call = data as IyhVideoCall?
                if (call != null) {
                    val isMatchType = call.isMatchType == true
                    // Unlike the ordinary handler, hangUp is called only for a non-null call and
                    // always passes false as the last flag; the second argument is the channel
                    // name.
                    AppConfig.getService().hangUp(
                        1,
                        call.channelName,
                        CallPeerResolver.getPeerUserId(call),
                        isMatchType,
                        false
                    )
                }

                val listener = AppConfig.getService().view
                if (listener != null) {
                    ((listener as CallStateManager).activity as? MatchActivity)?.finish()
                }

                // The match screen is closed and the state reset even when the call is null.
                machine.setState(CallEventHandler.CallEventHandlerHolder.instance)
            }
            // 收到挂断通知
            5 -> {
                val call = data as IyhVideoCall?
                val peerId = if (call == null) "" else call.channelName
                Tracker.instance.reportEvent("client-user-on-hangup", peerId)

                if (call != null) {
                    // Here the session check comes before endCall, so a hang-up for another
                    // session leaves the call record open, unlike the ordinary handler.
                    if (!AppConfig.getService().isSameSession(call)) {
                        return
                    }
                }

                // 根据通话类型调用对应的结束方法
                CallRecordManager.SingletonHolder.instance.endCall(
                    false,
                    false,
                    call?.isMatchType == true,
                    call?.isGoddessMatch == true
                )

                KeepAliveStrategy.log(
                    EventType.LiveCallEvent,
                    LivCallEvent(peerId, "hang", "calling", "on hangup")
                )

                val listener = AppConfig.getService().view
                if (listener != null) {
                    val activity = (listener as CallStateManager).activity as? MatchActivity
                    if (activity != null) {
                        val controller = activity.mController
                        // The pending call is used before the current call; if both are null the
                        // event's ext field is an empty string.
                        val pendingCall = controller.pendingCall ?: controller.currentCall
                        val matchChannelName = if (pendingCall != null) pendingCall.channelName else ""

                        val log = BeltaNixEventLog()
                        log.event = "receive_hang_up"
                        log.ext = matchChannelName.toString()
                        log.uuid = controller.uuid
                        log.opposite_id = controller.title
                        // A controller mode of 1 is logged as fake; any other value is logged as
                        // real.
                        log.mode = if (controller.mode == 1) "fake" else "real"
                        // The duration is in milliseconds since the controller's startTime.
                        log.duration = System.currentTimeMillis() - controller.startTime
                        KeepAliveStrategy.log(EventType.BeltaNixEvent, log)

                        // finished is set first; the hang-up task is posted to the controller's
                        // handler here only when ended is already true.
                        controller.finished = true
                        if (controller.ended) {
                            controller.handler!!.post(controller.hangUpTask)
                        }
                    }
                }

                // The state is reset whether or not a MatchActivity was found.
                machine.setState(CallEventHandler.CallEventHandlerHolder.instance)
            }
            // 事件 9：取得通话服务并解析对端用户
            9 -> {
                val call = data as IyhVideoCall?
                AppConfig.getService()
                CallPeerResolver.getPeerUserId(call)
            }
        }
    }

    override fun onEnter() {
        // 无操作
    }

    override fun onExit() {
        // 无操作
    }

    object MatchHandlerHolder {
        val instance = MatchCallEventHandler()
    }
}
