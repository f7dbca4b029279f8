/*
 * Runs when the tab config fetch finishes. It cancels the pending 2.5-second launch runnable and
 * sets timedOut on the page task, so that runnable no longer opens home. It then opens the home
 * screen itself.
 */
package app.login

import app.home.callbacks.CallLogRefreshWrapper
import com.blankj.utilcode.util.ThreadUtils

class DelayedDismissRunnable(
        val launchRunnable: Runnable,
        val page: InitLauncherNextPageTask,
        val callback: CallLogRefreshWrapper
) : Runnable {
    override fun run() {
        ThreadUtils.getMainHandler().removeCallbacks(launchRunnable)
        page.timedOut = true
        InitLauncherNextPageTask.navigateHome(page, callback, true)
    }
}
