package app.login

import app.home.callbacks.CallLogRefreshWrapper
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton

class TaggedRunnable(
    val tag: Int,
    val context: Any,
    val callback: Any
) : Runnable {

    override fun run() {
        // Tag 0 needs an InitLauncherNextPageTask and a CallLogRefreshWrapper. Any other tag needs
        // a LoginButton and FetchedAppSettings. Other types throw ClassCastException.
        when (tag) {
            0 -> {
                val launcher = context as InitLauncherNextPageTask
                val dispatcher = callback as CallLogRefreshWrapper
                val activity = launcher.activity
                if (activity != null) {
                    if (!activity.isFinishing && !launcher.activity.isDestroyed) {
                        // timedOut is set when DelayedDismissRunnable has already navigated, which
                        // stops a second navigation.
                        if (!launcher.timedOut) {
                            InitLauncherNextPageTask.navigateHome(launcher, dispatcher, true)
                        }
                    }
                }
            }
            else -> {
                val button = context as LoginButton
                val localSettings = callback as FetchedAppSettings
                LoginButton.d(button, localSettings)
            }
        }
    }
}
