package app.callbacks

import app.attribution.AppConfig

/**
 * Runs shortly after the call screen has hung up and finished: the hang-up request has already
 * gone out from the presenter, so the call state machine only returns to idle.
 */
class EndCallTask(private val presenter: VideoCallPresenter, private val reason: String?) : Runnable {
    override fun run() {
        val call = presenter.videoCall ?: return
        AppConfig.getService().onRemoteHangUp(call)
    }
}
