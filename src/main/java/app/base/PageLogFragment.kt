/*
 * A Fragment base that adds a page-view logging observer to its own lifecycle from onAttach until
 * onDestroy. Subclasses can turn this off by overriding isRegisterPageLogLifecycle to return
 * false.
 */
package app.base

import android.content.Context

import androidx.fragment.app.Fragment

import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl

open class PageLogFragment : Fragment() {
    open val isRegisterPageLogLifecycle: Boolean = true
    open var logPageTag: Any? = null
    /**
     * Built on first use with logPageTag, or with the fragment's class when the tag is null, so
     * the tag must be set before onAttach to take effect.
     */
    private val logPVLifeCycleImpl: IYeahLogPVLifeCycleImpl by lazy { IYeahLogPVLifeCycleImpl(logPageTag ?: this::class.java) }

    private fun initRegisterPageLogLifecycle() {
        if (!isRegisterPageLogLifecycle) return
        try {
            lifecycle.addObserver(logPVLifeCycleImpl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterPageLogLifecycle() {
        if (!isRegisterPageLogLifecycle) return
        try {
            lifecycle.removeObserver(logPVLifeCycleImpl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initRegisterPageLogLifecycle()
    }

    override fun onDestroy() {
        unregisterPageLogLifecycle()
        super.onDestroy()
    }
}
