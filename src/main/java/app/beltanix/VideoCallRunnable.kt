/*
 * Kind 0 handles an incoming video call during a match. It logs a "receive_videocall" event with
 * the channel name, and it adopts the call only in state 1, which MatchResponseCallback sets when
 * the reply named no peer: the call's peer becomes the title and that peer's profile is loaded.
 * Any other kind ends login by removing the pending runnable from the main handler, setting
 * guideShown so that MatchUiRunnable kind 1 will not finish login again, and calling
 * finishLogin(true).
 */
package app.beltanix

import app.call.service.CallPeerResolver
import app.login2.LoginPresenter
import app.net.EventType
import app.net.KeepAliveStrategy
import app.callbacks.DispatchingCallback
import app.user.UserInfoCache
import com.miritix.biz.business.home.match.MatchActivity
import com.blankj.utilcode.util.ThreadUtils
import com.ov.base.log.BeltaNixEventLog
import com.ov.network.biz.entity.CommonBean

class VideoCallRunnable(private val kind: Int, private val target: Any, private val extra: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MatchActivity
                val call = extra as CommonBean.IyhVideoCall
                val fc = activity.mController
                val ev = BeltaNixEventLog()
                ev.event = "receive_videocall"
                ev.ext = call.channelName.toString()
                ev.uuid = fc.uuid
                // This is logged before the state check, so opposite_id holds the title from
                // before this call.
                ev.opposite_id = fc.title
                ev.mode = if (fc.mode == 1) "fake" else "real"
                ev.duration = System.currentTimeMillis() - fc.startTime
                KeepAliveStrategy.log(EventType.BeltaNixEvent, ev)
                if (fc.state == 1) {
                    fc.currentCall = call
                    val peer = CallPeerResolver.getPeerUserId(call)
                    fc.title = peer
                    UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(peer, false, DispatchingCallback(fc, 1))
                }
            }
            else -> {
                val p = target as LoginPresenter
                val r = extra as Runnable
                ThreadUtils.getMainHandler().removeCallbacks(r)
                p.guideShown = true
                p.finishLogin(true)
            }
        }
    }
}
