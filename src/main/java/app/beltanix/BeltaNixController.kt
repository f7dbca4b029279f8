/*
 * Tracks one match session on a MatchActivity and performs its side effects. Unless cancel has
 * already run, onPeerFound schedules a user-info load and a follow-up action on ThreadPool and
 * vibrates for 500 ms. hangUp logs a hang_up event, then tells the call service and
 * CallRecordManager to end the current or pending call. cancel sets the flag and clears the
 * handler. The timeout, vibrate and hang-up runnables are created once per controller, so cancel
 * can remove them by identity.
 */
package app.beltanix

import android.os.Handler
import android.os.Vibrator
import app.attribution.AppConfig
import app.call.service.CallPeerResolver
import app.call.service.CallRecordManager
import app.call.video.BeltaNixTask
import app.match.callbacks.MatchTaskRunnable
import app.match.callbacks.MultiActionRunnable
import app.net.EventType
import app.net.KeepAliveStrategy
import app.thread.ThreadPool
import app.support.TypedRunnable
import com.miritix.biz.business.home.match.MatchActivity
import com.ov.base.log.BeltaNixEventLog
import com.ov.network.biz.entity.CommonBean

class BeltaNixController(
    var activity: MatchActivity,
    var uuid: String,
    var startTime: Long,
    var matchMode: Int
) {
    var mode = 0
    var matched = false
    var userInfo: CommonBean.UserInfo? = null
    var cancelled = false
    var finished = false
    var state = -1
    var title: String? = null
    var currentCall: CommonBean.IyhVideoCall? = null
    var pendingCall: CommonBean.IyhVideoCall? = null
    var ended = false
    val timeoutTask = MatchTaskRunnable(this, 1)
    val vibrateTask = BeltaNixTask(this, 1)
    val hangUpTask = TypedRunnable(this, 2)
    /**
     * The no-argument Handler binds to the calling thread's Looper, so the controller must be
     * built on a thread that has one, such as the main thread.
     */
    var handler: Handler? = Handler()
    var vibrator: Vibrator? = activity.getSystemService("vibrator") as Vibrator

    fun onPeerFound(info: CommonBean.UserInfo?) {
        if (cancelled) return
        // A failure to schedule the user-info load is swallowed, so vibration and the follow-up
        // action still happen.
        try {
            ThreadPool.getInstance().execute(UserInfoRunnable(0, info, activity))
        } catch (e: Exception) {
        }
        try {
            vibrator!!.vibrate(500L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ThreadPool.getInstance().execute(MultiActionRunnable(activity, 1))
    }

    fun hangUp() {
        // With neither call set, the log gets no channel or peer, and both services receive a null
        // channel with match flags false.
        val call = currentCall ?: pendingCall
        val log = BeltaNixEventLog()
        log.event = "hang_up"
        if (call != null) {
            log.ext = "${call.channelName}"
            log.opposite_id = CallPeerResolver.getPeerUserId(call)
        }
        log.uuid = uuid
        log.mode = if (mode == 1) "fake" else "real"
        // This is elapsed milliseconds only if startTime was taken from System.currentTimeMillis.
        log.duration = System.currentTimeMillis() - startTime
        KeepAliveStrategy.log(EventType.BeltaNixEvent, log)
        AppConfig.getService().hangUp(
            1,
            call?.channelName,
            CallPeerResolver.getPeerUserId(call),
            call?.isMatchType ?: false,
            call?.isGoddessMatch ?: false
        )
        CallRecordManager.SingletonHolder.instance.endCall(
            false,
            true,
            call?.isMatchType ?: false,
            call?.isGoddessMatch ?: false
        )
    }

    fun cancel() {
        cancelled = true
        handler!!.removeCallbacksAndMessages(null)
        handler!!.removeCallbacks(timeoutTask)
        handler!!.removeCallbacks(vibrateTask)
        handler!!.removeCallbacks(hangUpTask)
    }

    companion object {
        // Delay in milliseconds: 2-3 s when longDelay is set, otherwise 1-2 s.
        @JvmStatic
        fun randomDelay(longDelay: Boolean): Long {
            val delay: Int
            if (longDelay) {
                // Math.random() is in [0, 1), so 0.5 gives (0.5 + 2) * 1000 = 2500 ms here and
                // 1500 ms in the other branch; the ranges are 2000-2999 and 1000-1999.
                delay = ((Math.random() * 1 + 2) * 1000).toInt()
            } else {
                val d = 1.0
                delay = ((Math.random() * d + d) * 1000).toInt()
            }
            return delay.toLong()
        }
    }
}
