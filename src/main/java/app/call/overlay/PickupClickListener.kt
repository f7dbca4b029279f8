package app.call.overlay

import android.view.View
import app.attribution.AppConfig

/**
 * Pick-up button of the incoming call overlay: closes the overlay and sends the pick-up (event 2)
 * to the call state machine.
 */
class PickupClickListener(private val controller: CallOverlayController) : View.OnClickListener {
    override fun onClick(v: View?) {
        controller.release()
        AppConfig.getService().stateMachine.dispatch(2, controller.call)
    }
}
