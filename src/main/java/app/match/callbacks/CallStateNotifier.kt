package app.match.callbacks

import app.call.overlay.CallOverlayController
import app.startup.CallStateManager
import com.miritix.biz.business.call.oncall.mvp.IyhOnCallAty
import sound.SoundManager

/**
 * Tells the incoming call's UI, on the main thread, that the call was picked up (true: the ringing
 * stops) or ended (false: the call overlay is released and the on-call page in front closes).
 */
class CallStateNotifier(private val host: CallStateManager, private val active: Boolean) : Runnable {
    override fun run() {
        if (active) {
            SoundManager.InstanceHolder.instance.stop()
        } else {
            CallOverlayController.InstanceHolder.instance.release()
            (host.activity as? IyhOnCallAty)?.finish()
        }
    }
}
