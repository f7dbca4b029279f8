/*
 * Kind 0 hangs up through CallingPresenter; kind 1 shows the hint on MatchActivity and hides the
 * carousel and icon (8 is View.GONE). Other kinds do nothing.
 */
package app.match.callbacks

import com.miritix.biz.business.home.match.MatchActivity

class MultiActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CallingPresenter).hangUp()
            1 -> {
                val b = (target as MatchActivity).mBinding
                b.hint.setVisibility(0)
                b.carousel.setVisibility(8)
                b.icon.setVisibility(8)
            }
        }
    }
}
