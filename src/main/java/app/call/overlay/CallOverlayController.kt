package app.call.overlay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.miritix.base.App
import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl
import com.ov.network.biz.entity.CommonBean
import app.floatwindow.FloatingWindowManager
import floatview.FloatingViewDismissTask
import floatview.LoginSession
import sound.SoundManager
import ring.CallRingController

/**
 * Singleton controller for the call overlay.
 *
 * It owns the current [CommonBean.IyhVideoCall], implements [LifecycleOwner] and
 * drives its own [LifecycleRegistry], to which the PV logging lifecycle observer
 * ([IYeahLogPVLifeCycleImpl]) is attached and from which it is detached on release.
 */
class CallOverlayController : LifecycleOwner {

    /**
     * The active incoming video call information, set when a new call arrives.
     * Initialized by [app.startup.ShowCallOverlayTask] before the overlay is shown.
     */
    lateinit var call: CommonBean.IyhVideoCall

    /**
     * Holds the shared instance.
     */
    object InstanceHolder {
        /**
         * JvmField exposes this as a plain static field to Java. As a var, it can be reassigned
         * from outside.
         */
        @JvmField
        var instance = CallOverlayController()
    }

    /** Handler for timeout tasks. */
    val handler = Handler(Looper.getMainLooper())

    /** Runnable posted with a 30-second delay when the overlay is shown. */
    val hangupTimeoutTask = HangupTimeoutTask()

    /** Runnable posted with a 90-second delay when the overlay is shown. */
    val maxDurationTask = MaxDurationTask(this, 0)

    /** Created for the incoming call when the overlay is shown. */
    lateinit var ringController: CallRingController

    /** PV logging observer attached to [lifecycleRegistry]. */
    val pvLogLifecycle = IYeahLogPVLifeCycleImpl(CallOverlayController::class.java)

    /**
     * The lifecycle registry returned by [getLifecycle].
     */
    val lifecycleRegistry: LifecycleRegistry

    /**
     * The registry is built in init so it exists before getLifecycle can be called. pvLogLifecycle
     * is handed to it once, at construction.
     */
    init {
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.addObserver(pvLogLifecycle)
    }

    /**
     * Returns the lifecycle registry owned by this controller.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Releases all controller resources and cleans up lifecycle observers.
     */
    fun release() {
        // An exception here is printed and swallowed, so the lifecycle steps below still run.
        // Steps after the failing one in this block are skipped, including removal of the
        // timeouts.
        try {
            val floatingWindowManager = FloatingWindowManager
            val topActivity = App.getTopActivity()
            val floatingViewManager = LoginSession.getInstance()
            // The posted dismiss runs later on the main looper, after the direct dismiss below.
            Handler(Looper.getMainLooper()).post(FloatingViewDismissTask(floatingViewManager))
            LoginSession.getInstance().dismiss(topActivity)
            App.instance.unregisterActivityLifecycleCallbacks(floatingWindowManager)

            // Stop the call sound
            SoundManager.InstanceHolder.instance.stop()

            // Cancel any pending timeout tasks
            handler.removeCallbacks(hangupTimeoutTask)
            // Removal only works on the handler that posted them. A new Handler instance would
            // leave both tasks pending.
            handler.removeCallbacks(maxDurationTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // This moves the registry from RESUMED back to STARTED, undoing the ON_RESUME sent
            // when the overlay is shown.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.removeObserver(pvLogLifecycle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
