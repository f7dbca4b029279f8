package app.call.overlay

/**
 * Kind 0: posted when the incoming call overlay is shown; after 90 s the overlay is released
 * whatever happened to the call.
 */
class MaxDurationTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as CallOverlayController).release()
    }
}
