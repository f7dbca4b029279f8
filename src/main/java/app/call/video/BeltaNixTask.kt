/*
 * A Runnable that branches on an integer type: hiding a call view's VIP bottom layout, closing out
 * a controller's connect step with an event log, or notifying an optional load callback. Only type
 * 1 has real logic. If the controller is not cancelled, it builds one BeltaNixEventLog on one of
 * three paths: finished, no current call, or call present. It then stamps mode and elapsed
 * duration and sends the log through KeepAliveStrategy. The call-present path starts the outgoing
 * call record, flags the call as a match, dispatches it to the state machine and removes the
 * pending timeout.
 */
package app.call.video

import android.view.View
import app.attribution.AppConfig
import com.ov.base.log.BeltaNixEventLog
import app.config.StrategyManager
import app.beltanix.BeltaNixController
import app.beltanix.MatchUiRunnable
import app.net.EventType
import app.net.KeepAliveStrategy
import app.call.service.CallPeerResolver
import app.call.service.CallRecordManager
import app.thread.ThreadPool

// Runs the action selected by [type] on [snapshot].
class BeltaNixTask(val snapshot: Any?, val type: Int) : Runnable {

    /**
     * Type 0 needs a VideoCallView and 1 a BeltaNixController. Any other value treats snapshot
     * as a nullable StrategyManager.LoadCallback. A mismatched snapshot throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                val callView = snapshot as VideoCallView
                // The VIP welcome text at the bottom goes after its 4 s, unless the screen is gone.
                if (!callView.isInvalid()) {
                    callView.vipBottomLayout.visibility = View.GONE
                }
            }
            1 -> {
                val controller = snapshot as BeltaNixController
                // A cancelled controller produces no log and no call work at all.
                if (!controller.cancelled) {
                    // Mode starts as fake, and every branch switches it to real unless matchMode
                    // is 1; for example, matchMode 2 logs real.
                    var modeIsReal = "fake"
                    val log: BeltaNixEventLog
                    // The finished path posts a MatchUiRunnable with mode 0 for the controller's
                    // activity to the thread pool and logs not_available.
                    if (controller.finished) {
                        val activity = controller.activity
                        ThreadPool.getInstance().post(MatchUiRunnable(activity, 0))
                        log = BeltaNixEventLog()
                        log.event = "not_available"
                        log.ext = "connecting_runnable"
                        log.uuid = controller.uuid
                        log.opposite_id = controller.title
                        if (controller.matchMode != 1) {
                            modeIsReal = "real"
                        }
                    } else {
                        val videoCall = controller.currentCall
                        if (videoCall == null) {
                            log = BeltaNixEventLog()
                            log.event = "vcdata_null"
                            log.uuid = controller.uuid
                            log.opposite_id = controller.title
                            if (controller.matchMode != 1) {
                                modeIsReal = "real"
                            }
                        } else {
                            CallRecordManager.SingletonHolder.instance.startOutgoingCall(CallPeerResolver.getPeerUserId(videoCall))
                            controller.currentCall?.isMatchType = true
                            // matchMode 2 additionally marks the call as a goddess match before it
                            // is dispatched with code 2.
                            if (controller.matchMode == 2) {
                                controller.currentCall?.isGoddessMatch = true
                            }
                            AppConfig.getService().stateMachine.dispatch(2, controller.currentCall)
                            // Removing timeoutTask keeps the posted timeout from running once the
                            // call is dispatched. A null handler throws here.
                            controller.handler!!.removeCallbacks(controller.timeoutTask)
                            log = BeltaNixEventLog()
                            log.event = "connecting"
                            // currentCall is read again with !!, and a null channel name leaves
                            // ext unset.
                            val channelName = controller.currentCall!!.channelName
                            if (channelName != null) {
                                log.ext = channelName
                            }
                            log.uuid = controller.uuid
                            log.opposite_id = controller.title
                            if (controller.matchMode != 1) {
                                modeIsReal = "real"
                            }
                        }
                    }
                    log.mode = modeIsReal
                    // Duration is milliseconds since controller.startTime; for example, a start of
                    // 1000 and a current time of 4500 give 3500.
                    log.duration = System.currentTimeMillis() - controller.startTime
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, log)
                }
            }
            else -> (snapshot as StrategyManager.LoadCallback?)?.onSuccess()
        }
    }

}
