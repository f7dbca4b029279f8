package floatview

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zj.easyfloat.floatingview.EnFloatingView
import java.lang.ref.WeakReference

/**
 * Holds the floating window of a call that is coming in or going on (the call overlay), and the
 * content view of the activity that shows it now. While it exists, [current] is set: a call is on.
 */
class LoginSession private constructor() {
    @JvmField var floatingView: EnFloatingView? = null
    @JvmField var layoutParams: ViewGroup.LayoutParams? = null
    @JvmField var parentRef: WeakReference<ViewGroup?>? = null

    /** The call's floating window, null when no call is on. */
    val current: EnFloatingView?
        get() = floatingView

    /** Takes the floating window off the activity (it stays for the next one). */
    fun hideFloatingView(activity: Activity?) {
        val view = floatingView ?: return
        val content = activity?.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
        if (content != null && view.parent === content) {
            content.removeView(view)
        }
        if (parentRef?.get() === content) {
            parentRef = null
        }
    }

    /** Ends the floating window: it leaves its activity and is dropped. */
    fun dismiss(activity: Activity?) {
        val view = floatingView ?: return
        hideFloatingView(activity)
        (view.parent as ViewGroup?)?.removeView(view)
        floatingView = null
        parentRef = null
    }

    companion object {
        private val INSTANCE = LoginSession()

        @JvmStatic fun getInstance(): LoginSession = INSTANCE
    }
}
