/*
 * Decides where the launcher goes after startup. A logged-in user with a known gender waits for
 * the tab config, with a 2.5-second timer racing the fetch. The timedOut flag stops the timer from
 * opening home after the fetch has done so. Every other user goes straight to navigateHome; a
 * logged-out user gets the login screen started first.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.account.AccountManager
import app.config.StrategyManager
import app.home.callbacks.CallLogRefreshWrapper
import app.task.AbstractTask
import com.miritix.biz.business.home.IyhHomeAty
import com.miritix.biz.business.launcher.IyhLauncherAty
import com.miritix.biz.business.login.mvp.IyhLoginAty
import com.blankj.utilcode.util.ThreadUtils

class InitLauncherNextPageTask(mAty: IyhLauncherAty) : AbstractTask("InitLauncherNextPageTask") {

    var activity : Activity
    /**
     * Set by DelayedDismissRunnable once the config fetch finishes; TaggedRunnable checks it
     * before opening home.
     */
    var timedOut: Boolean = false

    init {
        activity = mAty
    }

    override fun start(dispatcher: CallLogRefreshWrapper) {
        // Reset on each start, so a flag left over from an earlier run cannot block the timer.
        timedOut = false

        if (AccountManager.isLoggedIn()) {
            if (!AccountManager.isGenderUnknown()) {
                // 配置拉取完成或等待 2.5 秒后进入首页，以先到者为准
                val launchRunnable = TaggedRunnable(0, this, dispatcher)
                ThreadUtils.getMainHandler().postDelayed(launchRunnable, 2500L)
                StrategyManager.fetchTabConfig(DelayedDismissRunnable(launchRunnable, this, dispatcher))
                return
            }
        } else {
            this.activity.startActivity(Intent(this.activity, IyhLoginAty::class.java))
        }

        // Reached for logged-out users and for logged-in users with unknown gender. Because
        // launching is false, the launcher only finishes, without opening home.
        navigateHome(this, dispatcher, false)
    }

    companion object {
        @JvmStatic
        fun navigateHome(task: InitLauncherNextPageTask, callback: CallLogRefreshWrapper, launching: Boolean) {
            // The home activity is started only when launching is true. In every case the launcher
            // finishes with a fade and the dispatcher is reloaded.
            if (launching) {
                task.activity.startActivity(Intent(task.activity, IyhHomeAty::class.java))
            }
            task.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            task.activity.finish()
            callback.reload()
        }
    }
}
