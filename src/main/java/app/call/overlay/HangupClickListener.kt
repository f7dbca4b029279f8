package app.call.overlay

import android.view.View
import app.attribution.AppConfig

/**
 * Hang-up button of the incoming call overlay: closes the overlay and sends the user's hang-up
 * (event 4) to the call state machine.
 */
class HangupClickListener(private val controller: CallOverlayController) : View.OnClickListener {
    override fun onClick(v: View?) {
        controller.release()
        AppConfig.getService().stateMachine.dispatch(4, controller.call)
    }
}
