/*
 * Runnable that branches on an integer tag, with untyped context and callback values. Tag 0 is the
 * 2.5-second launcher timer posted by InitLauncherNextPageTask.
 */
package app.login

import app.home.callbacks.CallLogRefreshWrapper

class TaggedRunnable(
    val tag: Int,
    val context: Any,
    val callback: Any
) : Runnable {

    override fun run() {
        // Tag 0 needs an InitLauncherNextPageTask and a CallLogRefreshWrapper; other types throw
        // ClassCastException. Any other tag does nothing.
        when (tag) {
            0 -> {
                val launcher = context as InitLauncherNextPageTask
                val dispatcher = callback as CallLogRefreshWrapper
                val activity = launcher.activity
                // Home is opened only if the launcher activity is not finishing or destroyed, and
                // the config fetch has not already set timedOut.
                if (activity != null) {
                    if (!activity.isFinishing && !launcher.activity.isDestroyed) {
                        if (!launcher.timedOut) {
                            InitLauncherNextPageTask.navigateHome(launcher, dispatcher, true)
                        }
                    }
                }
            }
        }
    }
}
