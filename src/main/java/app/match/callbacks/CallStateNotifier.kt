package app.match.callbacks

/**
 * Tells the calling screen's presenter, on the main thread, that the call was picked up (true:
 * the ringtone stops) or ended (false: the presenter releases the call).
 */
class CallStateNotifier(private val presenter: CallingPresenter, private val active: Boolean) : Runnable {
    override fun run() {
        if (active) {
            presenter.playRingtone(false)
        } else {
            presenter.release()
        }
    }
}
