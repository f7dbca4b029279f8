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
     * as a nullable StrategyManager.Callback. A mismatched snapshot throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                val callView = snapshot as VideoCallView
                // A pinned tip stays visible.
                if (!callView.isTipPinned()) {
                    callView.tipView.visibility = View.GONE
                }
            }
            1 -> {
                val controller = snapshot as BeltaNixController
                // A cancelled controller logs nothing.
                if (!controller.isCancelled) {
                    // Every branch below reports "real" unless matchMode is 1.
                    var modeIsReal = "fake"
                    val log: BeltaNixEventLog
                    if (controller.isUnavailable) {
                        val activity = controller.mActivity
                        ThreadPool.getInstance().post(MatchUiRunnable(activity, 0))
                        log = BeltaNixEventLog()
                        log.event = "not_available"
                        log.ext = "connecting_runnable"
                        log.uuid = controller.uuid
                        log.opposite_id = controller.oppositeId
                        if (controller.matchMode != 1) {
                            modeIsReal = "real"
                        }
                    } else {
                        val videoCall = controller.videoCall
                        if (videoCall == null) {
                            log = BeltaNixEventLog()
                            log.event = "vcdata_null"
                            log.uuid = controller.uuid
                            log.opposite_id = controller.oppositeId
                            if (controller.matchMode != 1) {
                                modeIsReal = "real"
                            }
                        } else {
                            // The record is added and the call flagged before it is dispatched.
                            CallRecordManager.Holder.instance.addRecord(CallPeerResolver.resolve(videoCall))
                            controller.videoCall?.setMatchType(true)
                            if (controller.matchType == 2) {
                                controller.videoCall?.setGoddessMatch(true)
                            }
                            AppConfig.getSession().dispatcher.dispatch(2, controller.videoCall)
                            // This stops the pending timeout from firing after connecting. It
                            // throws if handler is null.
                            controller.handler!!.removeCallbacks(controller.timeoutRunnable)
                            log = BeltaNixEventLog()
                            log.event = "connecting"
                            // A null channel name leaves ext unset.
                            val channelName = controller.videoCall!!.channelName
                            if (channelName != null) {
                                log.ext = channelName
                            }
                            log.uuid = controller.uuid
                            log.opposite_id = controller.oppositeId
                            if (controller.matchMode != 1) {
                                modeIsReal = "real"
                            }
                        }
                    }
                    log.mode = modeIsReal
                    // Elapsed time since the controller started. For example, a start of 1000 and
                    // now of 4500 gives 3500 ms.
                    log.duration = System.currentTimeMillis() - controller.startTime
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, log)
                }
            }
            else -> (snapshot as StrategyManager.LoadCallback?)?.onSuccess()
        }
    }

}
