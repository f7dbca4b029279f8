/*
 * Click listener whose action depends on kind: kind 0 leaves the match screen, and kind 1 asks the
 * user center header's presenter, when one is set, to run onDataLoaded.
 */
package app.beltanix

import android.view.View
import app.config.StrategyManager
import app.usercenter.UserCenterHeader
import com.miritix.biz.business.home.match.MatchActivity

/**
 * Kind 0 expects MatchActivity and kind 1 expects UserCenterHeader. Any other kind does nothing.
 */
class MatchClickListener(private val target: Any, public val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val a = target as MatchActivity
                // Review builds finish the activity outright; all other builds go through
                // closeMatch.
                if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) a.finish() else a.closeMatch()
            }
            1 -> (target as UserCenterHeader).presenter?.onDataLoaded()
        }
    }
}
