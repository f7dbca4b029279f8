package app.call

import app.attribution.AppConfig
import app.common.ResponseHandler
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import com.ov.network.biz.entity.RespBody

/**
 * Answer to an outgoing call's channel request. A created channel becomes the manager's and the
 * controller's current call; a refused or failed request ends the outgoing call (state machine
 * event 5, which tells the user and closes the calling screen). Nothing happens once the call
 * was hung up.
 */
class CreateChannelCallback(private val manager: VideoCallManager) : ResponseHandler<Any>() {

    override fun onSuccess(response: Any?) {
        if (manager.hungUp) return
        val body = response as RespBody<*>?
        val call = body?.data as IyhVideoCall?
        if (body != null && body.code == 0 && call != null) {
            manager.videoCall = call
            manager.callActive = true
            AppConfig.getService().currentCall = call
        } else {
            fail()
        }
    }

    override fun onError(e: Throwable?) {
        if (manager.hungUp) return
        fail()
    }

    private fun fail() {
        manager.hungUp = true
        manager.cancelPendingTasks()
        AppConfig.getService().stateMachine.dispatch(5, null)
    }
}
