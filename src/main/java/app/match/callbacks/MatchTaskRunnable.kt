/*
 * Tasks chosen by kind. Kind 0 reports a busy user, clears the active call and ends the call
 * record. Kind 2 pushes a profile's id, nickname and avatar thumb into the Rong user info cache.
 * Kind 1 is one step of a BeltaNixController match: it does nothing after cancel, schedules the
 * not-available follow-up when finished is set, starts the call in mode 0 when ffOK allows, and in
 * mode 1 shows the peer card and the coin-shortage panel. Other modes do nothing.
 */
package app.match.callbacks

import android.net.Uri
import app.call.service.CallRecordManager
import callback.ReceiveValueDispatcher
import app.beltanix.BeltaNixController
import app.beltanix.UserInfoRunnable
import app.net.EventType
import app.net.KeepAliveStrategy
import app.session.CallSession
import app.support.TypedRunnable
import app.thread.ThreadPool
import app.user.UserInfoCache
import com.blankj.utilcode.util.ToastUtils
import com.ov.base.log.BeltaNixEventLog
import com.ov.network.biz.entity.CommonBean
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import java.util.concurrent.TimeUnit

class MatchTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val text = "User is busy now, please try again later"
                // Empty toast text is replaced by a fixed fallback
                ToastUtils.showLong(if (text.length == 0) "toast nothing" else text)
                CallSession.getInstance().setActiveCall(null)
                CallRecordManager.SingletonHolder.instance.endCall(false, false, false, false)
            }
            1 -> {
                val fc = target as BeltaNixController
                if (fc.cancelled) return
                if (fc.finished) {
                    // The match ended with no usable result. TypedRunnable kind 3 is
                    // scheduled 2500 ms later and not_available is logged.
                    ThreadPool.getInstance().executeDelayed(TypedRunnable(fc, 3), 2500L, TimeUnit.MILLISECONDS)
                    val ev = BeltaNixEventLog()
                    ev.event = "not_available"
                    ev.mode = if (fc.mode != 1) "real" else "fake"
                    ev.ext = "match_runnable"
                    ev.duration = System.currentTimeMillis() - fc.startTime
                    ev.uuid = fc.uuid
                    ev.opposite_id = fc.title
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, ev)
                } else if (fc.mode == 0) {
                    // ffOK can load a profile or set ended as a side effect, and it returns false
                    // rather than starting the call while data is still missing.
                    if (ffOK(fc)) callFake(fc)
                } else if (fc.mode == 1) {
                    val userInfo = fc.userInfo
                    if (userInfo != null) {
                        val activity = fc.activity
                        try {
                            // Posting failures are ignored, and the title is still updated from
                            // the stored profile.
                            ThreadPool.getInstance().executeOnMain(UserInfoRunnable(0, userInfo, activity))
                        } catch (e: Exception) {
                        }
                        fc.title = fc.userInfo?.userId
                    }
                    ThreadPool.getInstance().executeOnMain(MissedGirlRunnable(fc.activity, 1))
                    val ev = BeltaNixEventLog()
                    ev.event = "coin_not_enough"
                    ev.uuid = fc.uuid
                    ev.opposite_id = fc.title
                    // Inside the mode 1 branch this always yields "fake".
                    ev.mode = if (fc.mode != 1) "real" else "fake"
                    ev.duration = System.currentTimeMillis() - fc.startTime
                    KeepAliveStrategy.log(EventType.BeltaNixEvent, ev)
                }
            }
            2 -> RongUserInfoManager.getInstance().refreshUserInfoCache(
                UserInfo(
                    (target as CommonBean.UserInfo).userId,
                    target.nickname,
                    Uri.parse(target.avatarThumbUrl)
                )
            )
        }
    }

    /**
     * Decides whether the mode 0 call can start. State 0, where the reply named the peer, needs a
     * loaded profile and otherwise requests one through ReceiveValueDispatcher kind 2. State 1,
     * which waits for an incoming call, needs the currentCall set by VideoCallRunnable and
     * otherwise sets ended. Any other state returns false.
     */
    private fun ffOK(fc: BeltaNixController): Boolean = if (fc.state == 0) {
        if (fc.userInfo == null) {
            UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
                fc.title, false,
                ReceiveValueDispatcher(fc, 2)
            )
            false
        } else true
    } else if (fc.state == 1) {
        if (fc.currentCall == null) {
            fc.ended = true
            false
        } else true
    } else false

    private fun callFake(fc: BeltaNixController) {
        // ffOK does not check userInfo in state 1, so it may still be null here.
        fc.onPeerFound(fc.userInfo)
        // handler must be non-null here, or !! throws. The vibrate task runs after
        // BeltaNixController.randomDelay(false).
        fc.handler!!.postDelayed(fc.vibrateTask, BeltaNixController.randomDelay(false))
    }
}
