/*
 * Handles the server reply to a match request and moves BeltaNixController through its match
 * states. Every reply sets matched and logs one "respone" event. A reply with code 0 and data
 * stores the call and picks the next state, while any other reply sets finished, so
 * MatchTaskRunnable takes its not-available path. A peer id that is non-empty and not "0" gives
 * state 0 and loads that user's info; otherwise state 1 waits for an incoming call handled in
 * VideoCallRunnable.
 */
package app.beltanix

import android.text.TextUtils
import app.call.service.CallPeerResolver
import app.common.ResponseHandler
import app.net.EventType
import app.net.KeepAliveStrategy
import app.callbacks.FlagAndUserCallback
import app.ui.ToastUtils2
import app.user.UserInfoCache
import com.ov.base.log.BeltaNixEventLog
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import org.json.JSONException

class MatchResponseCallback(private val controller: BeltaNixController) : ResponseHandler<Any>() {
    /**
     * A transport failure ends the match: both flags are set and the exception text goes into the
     * log's ext field.
     */
    override fun onError(t: Throwable) {
        controller.matched = true
        controller.finished = true
        val ev = BeltaNixEventLog()
        ev.event = "respone"
        ev.mode = if (controller.mode == 1) "fake" else "real"
        ev.duration = System.currentTimeMillis() - controller.startTime
        ev.uuid = controller.uuid
        ev.ext = t.toString()
        ev.result = "error"
        KeepAliveStrategy.log(EventType.BeltaNixEvent, ev)
    }

    override fun onSuccess(body: Any?) {
        val rb = body as RespBody<*>?
        controller.matched = true
        var rawMsg = ""
        // These defaults last only when the body is null, so the log then shows result "null" with
        // code -1.
        var resultKind = -1
        var resultString: String? = null
        if (rb == null) {
            resultString = "null"
        } else if (rb.getCode() != 0 || rb.getData() == null) {
            rawMsg = rb.getMsg()
            resultKind = rb.getCode()
            resultString = "failed"
        } else {
            rawMsg = ""
            resultKind = -1
            resultString = ""
        }
        if (rb != null && rb.getCode() == 0 && rb.getData() != null) {
            val peer = CallPeerResolver.getPeerUserId(rb.getData() as CommonBean.IyhVideoCall)
            // Example: a peer of "0" or an empty peer logs ext "grab", while a peer of "12345"
            // logs "live".
            val path = if (!TextUtils.isEmpty(peer) && !TextUtils.equals("0", peer)) "live" else "grab"
            resultKind = rb.getCode()
            resultString = "success"
            rawMsg = path
        }
        val ev = BeltaNixEventLog()
        ev.event = "respone"
        ev.mode = if (controller.mode == 1) "fake" else "real"
        ev.duration = System.currentTimeMillis() - controller.startTime
        ev.uuid = controller.uuid
        ev.ext = rawMsg
        ev.result = resultString
        ev.result_code = resultKind
        // title is read before the success branch below replaces it with the peer, so this logs
        // the value it had before this reply.
        ev.opposite_id = controller.title
        KeepAliveStrategy.log(EventType.BeltaNixEvent, ev)
        if (rb != null) {
            if (rb.getCode() == 0 && rb.getData() != null) {
                try {
                    controller.pendingCall = rb.getData() as CommonBean.IyhVideoCall
                    val peer = CallPeerResolver.getPeerUserId(rb.getData() as CommonBean.IyhVideoCall)
                    if (!TextUtils.isEmpty(peer) && !TextUtils.equals("0", peer)) {
                        controller.currentCall = rb.getData() as CommonBean.IyhVideoCall
                        controller.title = peer
                        controller.state = 0
                        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(peer, false, FlagAndUserCallback(controller, 1))
                    } else {
                        controller.state = 1
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Returning here leaves finished false, so the match keeps running in the state
                // chosen above.
                return
            }
            // Error toast is only shown in local builds
            if (TextUtils.equals("production", "local")) {
                ToastUtils2.showErrorToast(controller.activity, rb.getMsg())
            }
        }
        controller.finished = true
    }
}
