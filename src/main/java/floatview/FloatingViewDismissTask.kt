package floatview

import com.miritix.base.App

/**
 * Posted when the call overlay is released: dismisses the floating view again once the main
 * looper has finished what was queued before it.
 */
class FloatingViewDismissTask(private val session: LoginSession) : Runnable {
    override fun run() {
        session.dismiss(App.getTopActivity())
    }
}
