/*
 * Runs UI steps on a target chosen by kind: kind 0 shows the no-match panel on MatchActivity, with
 * footer wording that depends on the review-package flag, and kind 1 completes login at most once.
 */
package app.beltanix

import app.config.StrategyManager
import app.login2.LoginPresenter
import com.miritix.biz.business.home.match.MatchActivity

class MatchUiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val a = target as MatchActivity
                val b = a.mBinding
                b.container.setVisibility(0)
                b.footer.setText(
                    if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg)
                        "No users now, please try again later"
                    else "There's no girl available now.\nPlease try again later"
                )
                b.subtitle.setText("Get it")
            }
            1 -> {
                val p = target as LoginPresenter
                val v = p.view
                // guideShown is also set by VideoCallRunnable right before it finishes login, so
                // this check keeps finishLogin from running twice.
                if (v != null && !v.isFinishing() && !v.isDestroyed() && !p.guideShown) p.finishLogin(true)
            }
        }
    }
}
