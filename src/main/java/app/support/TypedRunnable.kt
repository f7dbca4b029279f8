package app.support

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.beltanix.BeltaNixController
import app.beltanix.MatchUiRunnable
import app.call.VideoCallManager
import app.call.video.DelayedShowAnimListener
import app.call.video.HideViewAnimListener
import app.thread.ThreadPool

/**
 * One runnable for several owners; [kind] picks what runs and what [owner] is.
 */
class TypedRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The VIP entry bar of the call screen has shown for 2 s: it slides out to the left
            // over 600 ms and is hidden at the end.
            1 -> {
                val call = (owner as DelayedShowAnimListener).call
                if (call.isInvalid()) return
                val bar = call.vipEntryBar!!
                val animator = ObjectAnimator.ofFloat(bar, "translationX", 0f, -bar.width.toFloat())
                call.fadeAnimator = animator
                animator.duration = 600
                animator.interpolator = LinearInterpolator()
                animator.addListener(HideViewAnimListener(call))
                animator.start()
            }
            // The match's hang-up deadline: the match call is hung up unless the match was
            // cancelled.
            2 -> {
                val controller = owner as BeltaNixController
                if (!controller.cancelled) controller.hangUp()
            }
            // A match that ended with no usable result: the "no girl available" panel is shown.
            3 -> {
                val controller = owner as BeltaNixController
                if (controller.cancelled) return
                ThreadPool.getInstance().post(MatchUiRunnable(controller.activity, 0))
            }
            // An outgoing call's clean-up: the call is hung up, once.
            else -> (owner as VideoCallManager).hangUp()
        }
    }
}
