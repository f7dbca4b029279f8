package app.login

import app.home.callbacks.CallLogRefreshWrapper
import com.blankj.utilcode.util.r_2

class DelayedDismissRunnable(
        val launchRunnable: Runnable,
        val page: InitLauncherNextPageTask,
        val callback: CallLogRefreshWrapper
) : Runnable {
    override fun run() {
        // Cancels the pending 2.5 s launch and sets timedOut, so TaggedRunnable cannot navigate a
        // second time.
        r_2.a.removeCallbacks(launchRunnable)
        page.timedOut = true
        InitLauncherNextPageTask.navigateHome(page, callback, true)
    }
}
