/*
 * For kind 0, fills the match card on MatchActivity with a profile; MatchTaskRunnable posts it to
 * the main thread. The nickname goes into the timer view, the age into title and the country into
 * status.
 */
package app.beltanix

import app.loader.PictureLoader
import com.miritix.base.App
import com.miritix.biz.business.home.match.MatchActivity
import com.ov.network.biz.entity.CommonBean

class UserInfoRunnable(private val kind: Int, private val target: Any?, private val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val ui = target as CommonBean.UserInfo?
                val a = extra as MatchActivity
                if (ui != null) {
                    val b = a.mBinding
                    b.body.setVisibility(0)
                    PictureLoader(App.instance!!, ui.avatarMiddleThumbUrl, b.avatar).load()
                    b.timer.setText(ui.nickname)
                    b.title.setText(ui.age.toString())
                    b.status.setText(ui.country.toString())
                }
                // The ripple is hidden (8 is View.GONE) even when no profile was given.
                a.mBinding.ripple.setVisibility(8)
            }
        }
    }
}
