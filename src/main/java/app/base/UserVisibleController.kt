/*
 * Holds a fragment, its visibility callback, a pending-visible flag and a list of listeners.
 */
package app.base

import androidx.fragment.app.Fragment

/**
 * 保存fragment的可见标记、可见性回调以及可见性变化的监听者
 */
internal class UserVisibleController(
    val fragment: Fragment,
    val callback: UserVisibleCallback,
) {
    /**
     * Written through UserVisibleCallback.setUserVisible and read by isUserVisible to decide which
     * children a parent shows again.
     */
    var visible = false

    var listeners: ArrayList<VisibilityListener> = ArrayList()

    /**告诉fragment内部是现在是否是对用户可见的状态  <br></br>
     * 或者是切换到可见或者是不可见的状态   <br></br>
     * 或者隐藏和现实本页面  <br></br>  */
    internal interface UserVisibleCallback {
        fun isUserVisible(): Boolean
        fun onVisibilityChanged(isVisibleToUser: Boolean)
        fun hideFromUser()
        fun setUserVisible(visible: Boolean)
    }

    /**
     * Calls onChanged on each listener in list order; with an empty list it does nothing.
     */
    fun notifyListeners(visible: Boolean, fromInner: Boolean) {
        if (listeners.size > 0) {
            for (listener in listeners) {
                listener.onChanged()
            }
        }
    }

    internal interface VisibilityListener {
        fun onChanged()
    }
}
