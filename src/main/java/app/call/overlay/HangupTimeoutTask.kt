package app.call.overlay

import app.attribution.AppConfig

/**
 * Posted when the incoming call overlay is shown: a call still unanswered after 30 s is hung up
 * like a tap on the hang-up button.
 */
class HangupTimeoutTask : Runnable {
    override fun run() {
        val controller = CallOverlayController.InstanceHolder.instance
        controller.release()
        AppConfig.getService().stateMachine.dispatch(4, controller.call)
    }
}
