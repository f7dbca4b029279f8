package app.anim

import android.animation.TimeInterpolator
import android.view.View
import java.lang.ref.WeakReference

/** Drives one view's ViewPropertyAnimator; the view is held weakly, so a gone view is skipped. */
class AnimatorWrapper(view: View) {
    @JvmField val viewRef = WeakReference(view)

    /** Sets up the switch animation: the view turns once around. */
    fun prepare() {
        viewRef.get()?.animate()?.rotationBy(360f)
    }

    fun setDuration(duration: Long) {
        viewRef.get()?.animate()?.setDuration(duration)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        viewRef.get()?.animate()?.setInterpolator(interpolator)
    }

    fun start() {
        viewRef.get()?.animate()?.start()
    }
}

object AnimatorWrapperFactory {
    @JvmStatic fun animate(view: View): AnimatorWrapper = AnimatorWrapper(view)
}
