package support

import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Kind 2: end action of the wishlist gift icon's shrink; the icon grows back to full size over
 * 300 ms.
 */
class AnimEndAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as View).animate().scaleX(1f).scaleY(1f).setDuration(300L)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}
