/*
 * Attaches a single floating view, stored in the LoginSession singleton, to the content frame of
 * each resumed activity, and asks LoginSession to hide it when that activity stops. On each show
 * it creates the view only the first time, sets its layout params and top margin, and moves it
 * into the current activity's content frame. It then applies the drag setting and a click listener
 * that does nothing. Activities whose exact class is in excludedActivities are skipped. Set
 * layoutId before the first resume, because it is only read when the view is created.
 */
package app.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.StatusBarUtils
import app.ui.UiUtils
import com.miritix.base.App
import com.zj.easyfloat.floatingview.EnFloatingView
import com.zj.easyfloat.floatingview.FloatingMagnetView
import floatview.LoginSession
import floating.MagnetViewListener
import java.lang.ref.WeakReference

object FloatingWindowManager : Application.ActivityLifecycleCallbacks {

    /**
     * Matched by exact class equality, so a subclass of an excluded activity is still handled.
     */
    @JvmField
    val excludedActivities = ArrayList<Class<*>>()

    /**
     * Read on every show and copied into dragEnable, so a change takes effect at the next resume.
     */
    @JvmField
    var floatingEnabled = true

    /**
     * Passed to EnFloatingView only when the view is first created; changing it later does not
     * rebuild an existing view.
     */
    @JvmField
    var layoutId = 0

    @JvmField
    var layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.START or Gravity.BOTTOM
        // Margins are in pixels: the bottom margin of 500 lifts the view off the bottom edge, and
        // the other margins keep their current values.
        setMargins(leftMargin, topMargin, rightMargin, 500)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        if (excludedActivities.contains(activity::class.java)) return
    }

    override fun onActivityResumed(activity: Activity) {
        if (excludedActivities.contains(activity::class.java)) return
        // Running this on every resume moves the one shared view into whichever activity is now in
        // front.
        showFloatingView(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        if (excludedActivities.contains(activity::class.java)) return
        // Pairs with the show on resume, so an activity that stops without being excluded has the
        // view hidden.
        LoginSession.getInstance().hideFloatingView(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    @JvmStatic
    fun showFloatingView(activity: Activity) {
        val loginSession = LoginSession.getInstance()
        if (loginSession.floatingView == null) { //only excute once
            loginSession.floatingView = EnFloatingView(activity, layoutId)
        }
        loginSession.layoutParams = layoutParams
        val lp = loginSession.layoutParams as FrameLayout.LayoutParams
        var contentView: ViewGroup? = null
        // If anything here throws, the top margin keeps whatever value it had before.
        try {
            // A status bar color of 0 is fully transparent, so the status bar height is added;
            // e.g. a 72 px bar with 10 dp = 30 px gives topMargin 42, otherwise -30.
            if (activity.window.statusBarColor == 0) {//状态栏全屏校正
                (loginSession.layoutParams as FrameLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight(App.instance) - UiUtils.dpToPx(App.instance, 10f)
            } else {
                (loginSession.layoutParams as FrameLayout.LayoutParams).topMargin =
                    -UiUtils.dpToPx(App.instance, 10f)
            }
        } catch (ignored: Exception) {
        }
        val floatingView = loginSession.floatingView
        floatingView?.layoutParams = lp
        try {
            contentView = if (null != activity)
                activity.window.decorView
                    .findViewById<FrameLayout>(android.R.id.content)
            else
                null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null != contentView && null != floatingView) {
            // A view can have only one parent, so it is removed from the old one before addView;
            // if the parent is already this frame, nothing is re-added.
            if (floatingView.parent !== contentView) {
                if (null != floatingView.parent) {
                    (floatingView.parent as ViewGroup).removeView(floatingView)
                }
                // Held weakly so the singleton does not keep a finished activity's view tree
                // alive.
                loginSession.parentRef = WeakReference(contentView)
                contentView.addView(floatingView)
            }
        } else {
            // Even when the frame or view is missing, the reference is replaced, possibly with one
            // to null.
            loginSession.parentRef = WeakReference(contentView)
        }

        val enable =
           floatingEnabled
        val floatView = loginSession.floatingView
        floatView?.dragEnable = enable

        // A new listener replaces the old one on every show.
        val listener: MagnetViewListener = object : MagnetViewListener {
            override fun onClick(magnetView: FloatingMagnetView) {
                // clicks on the floating view are ignored
            }
        }
        floatView?.setMagnetViewListener(listener)
    }
}
