/*
 * A Dialog that is also a LifecycleOwner and drives its own LifecycleRegistry from dialog
 * callbacks: create on onCreate, start on onStart, resume or pause when window focus changes, and
 * pause, stop and destroy when detached from the window. When isPageLogEnabled is true, which by
 * default is only for PromotionDialog, a page-view logging observer is added in onStart and
 * removed on detach. Each registry call is wrapped so that exceptions are printed instead of
 * thrown.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl
import com.ixrorex.chat.R

import dialog.PromotionDialog

open class LifecycleDialog(mContext: Context) : Dialog(mContext, R.style.DiaStyle), LifecycleOwner {

    val registry = LifecycleRegistry(this)
    /**
     * Lazy, so the observer is only built when page logging is enabled.
     */
    val pageLogLifecycle: Lazy<IYeahLogPVLifeCycleImpl> = lazy { IYeahLogPVLifeCycleImpl(this) }

    final override fun getLifecycle(): Lifecycle {
        return registry
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Events are sent in order, so the registry steps down through each state to
            // DESTROYED.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            if (isPageLogEnabled()) {
                try {
                    registry.removeObserver(pageLogLifecycle.value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onStart() {
        super.onStart()
        if (isPageLogEnabled()) {
            try {
                registry.addObserver(pageLogLifecycle.value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            // Losing focus moves the registry back to STARTED, and getting focus again moves it to
            // RESUMED.
            registry.handleLifecycleEvent(if (hasFocus) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun isPageLogEnabled(): Boolean {
        return this is PromotionDialog
    }
}
