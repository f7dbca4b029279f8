/*
 * Kind 0 hangs up through CallingPresenter; every other kind shows the coin-shortage panel on
 * MatchActivity, which MatchTaskRunnable posts with kind 1 in mode 1.
 */
package app.match.callbacks

import com.miritix.biz.business.home.match.MatchActivity

class MissedGirlRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CallingPresenter).hangUp()
            else -> {
                val b = (target as MatchActivity).mBinding
                // 0 is View.VISIBLE.
                b.container.setVisibility(0)
                b.footer.setText("You missed the girl because you\ndon't have enough coins")
                b.subtitle.setText("Get Coin")
                b.container.requestFocus()
            }
        }
    }
}
