/*
 * Works out whether this fragment is really shown to the user and records page-appear and
 * page-disappear tracking events on each change. It does this by combining its own
 * userVisibleHint, its parent's hint and whether it is resumed. An inner callback object and a
 * UserVisibleController share a pending-visible flag. When the parent is hidden, a child sets the
 * flag and hides itself. When the parent is shown again, it goes through its first-level children
 * and shows again those whose flag is set. The fragment also holds two lazily created
 * CompositeDisposable containers for Rx subscriptions, and both are released in onDestroyView.
 */
package app.base

import android.os.Bundle
import android.text.TextUtils

import app.net.NavAction
import app.net.PageState

import com.miritix.biz.business.detail.mvp.IyhDetailAty

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import stat.PageTracker


/**
 * 基础  fragment
 *
 */
open class BaseFragment : PageLogFragment() {
    /**
     * Holds tasks added through execute or hold and is created on first use by checkTaskList.
     * onDestroyView clears it without disposing the container itself, so it can still take new
     * tasks afterwards.
     */
    var mTasks: CompositeDisposable? = null
    /**
     * Backing field for dipContainer. It is disposed and set to null in onDestroyView, so the next
     * read of dipContainer builds a new container.
     */
    var mDipContainer: CompositeDisposable? = null
    /**
     * Stays 0 until the page first appears; in that case the disappear duration is reported as 0.
     */
    private var mLastVisibleTimeStamp: Long = 0 // 页面最后可见时间

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 自身可见而父fragment不可见时，先记下可见标记并将自身设为不可见
        if (mUserVisibleController.fragment.userVisibleHint) {
            val parentFragment = mUserVisibleController.fragment.parentFragment
            if (parentFragment != null && !parentFragment.userVisibleHint) {
                mUserVisibleController.callback.setUserVisible(true)
                mUserVisibleController.callback.hideFromUser()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //假如刚创建，就调用了setUserVisibleHint(true),此时fragment并不是可见状态
        //所以此时的fragment的可见状态，要根据他的父fragment是否可见从而来判断
        //fragment是否可见
        val parentFragment = mUserVisibleController.fragment.parentFragment
        // Same deferral as in onActivityCreated: the child stays hidden while its parent is
        // hidden, and the stored flag lets the parent bring it back.
        if (isVisibleToUser && parentFragment != null && !parentFragment.userVisibleHint) {
            // 父fragment不可见：记下可见标记，并先将自身设为不可见
            mUserVisibleController.callback.setUserVisible(true)
            mUserVisibleController.callback.hideFromUser()
        } else {
            // Before the fragment is resumed no event is sent here; onResume reports the
            // visibility instead, so an appear event is not sent twice.
            if (mUserVisibleController.fragment.isResumed) {
                // 已resume时直接分发可见性变化
                if (isVisibleToUser) {
                    mUserVisibleController.callback.onVisibilityChanged(true)
                    mUserVisibleController.notifyListeners(true, false)
                } else {
                    mUserVisibleController.callback.onVisibilityChanged(false)
                    mUserVisibleController.notifyListeners(false, false)
                }
            }
            // childFragmentManager can only be read while the fragment has a host, so children are
            // skipped when it is not attached.
            if (mUserVisibleController.fragment.activity != null) {
                val fragmentManager = mUserVisibleController.fragment.childFragmentManager
                val fragments = fragmentManager.fragments
                if (isVisibleToUser) {
                    //遍历找出所有父类中第一层子fragment，若此子fragment成为显示状态，则调用setUserVisibleHint(true);
                    if (fragments.size > 0) {
                        // Only first-level children are handled here. Each child's own
                        // setUserVisibleHint does the same for its children, so the change passes
                        // down the whole tree.
                        for (childFragment in fragments) {
                            if (childFragment is UserVisibleController.UserVisibleCallback) {
                                val callback = childFragment as UserVisibleController.UserVisibleCallback
                                // Children that were hidden on their own have the flag false and
                                // stay hidden. For example, tab A is hidden with its parent and
                                // gets flag true and hint false; when the parent is shown, A gets
                                // flag false and hint true.
                                if (callback.isUserVisible()) {
                                    callback.setUserVisible(false)
                                    childFragment.setUserVisibleHint(true)
                                }
                            }
                        }
                    }
                } else {
                    // 将当前可见的子fragment设为不可见，并记下其可见标记
                    if (fragments.size > 0) {
                        for (childFragment in fragments) {
                            if (childFragment is UserVisibleController.UserVisibleCallback) {
                                val callback = childFragment as UserVisibleController.UserVisibleCallback
                                // Only children that are showing now are hidden, and the flag
                                // marks each one to be shown again when this fragment becomes
                                // visible.
                                if (childFragment.userVisibleHint) {
                                    callback.setUserVisible(true)
                                    childFragment.setUserVisibleHint(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a hide with fromInner true without changing the hint; it does nothing while the hint
     * is false.
     */
    open fun callFgmVisible2Invisible() {
        if (mUserVisibleController.fragment.userVisibleHint) {
            mUserVisibleController.callback.onVisibilityChanged(false)
            mUserVisibleController.notifyListeners(false, true)
        }
    }

    open fun callFgmInvisible2Visible() {
        if (mUserVisibleController.fragment.userVisibleHint) {
            mUserVisibleController.callback.onVisibilityChanged(true)
            mUserVisibleController.notifyListeners(visible = true, fromInner = true)
        }
    }

    /**
     * Connects the controller to this fragment's hint, tracking calls and pending flag. It reads
     * mUserVisibleController only when called, which is after both fields have been set.
     */
    private val mUserVisibleCallback: UserVisibleController.UserVisibleCallback = object : UserVisibleController.UserVisibleCallback {
        override fun isUserVisible(): Boolean {
            return mUserVisibleController.visible
        }

        override fun onVisibilityChanged(visible: Boolean) {
            pageName
            if (visible) {
                mLastVisibleTimeStamp = System.currentTimeMillis()
                onStatUtPageAppear()
            } else {
                // For example, appearing at 1000 ms and disappearing at 4000 ms gives a duration
                // of 3000.
                val duration = when {
                    mLastVisibleTimeStamp > 0 -> System.currentTimeMillis() - mLastVisibleTimeStamp
                    else -> 0L
                }
                onStatUtPageDisappear(duration)

            }
        }

        override fun hideFromUser() {
            // Goes through setUserVisibleHint(false), so children that are showing are also hidden
            // and flagged.
            setUserVisibleHint(false)
        }

        override fun setUserVisible(visible: Boolean) {
            mUserVisibleController.visible = visible
        }
    }

    private val mUserVisibleController = UserVisibleController(this, mUserVisibleCallback)

    override fun onPause() {
        super.onPause()
        // Pausing counts as disappearing, but only if the hint says the page was shown.
        if (mUserVisibleController.fragment.userVisibleHint) {
            mUserVisibleController.callback.onVisibilityChanged(false)
            mUserVisibleController.notifyListeners(false, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming reports the appear event that setUserVisibleHint held back before the fragment
        // was resumed.
        if (mUserVisibleController.fragment.userVisibleHint) {
            mUserVisibleController.callback.onVisibilityChanged(true)
            mUserVisibleController.notifyListeners(true, true)
        }
    }

    private fun checkTaskList() {
        if (mTasks == null) {
            mTasks = CompositeDisposable()
        }
    }

    override fun onDestroyView() {
        mDipContainer?.dispose()
        mDipContainer = null
        clear()
        super.onDestroyView()
    }

    open fun execute(task: Disposable?) {
        hold(task)
    }

    /**
     * A null task is ignored, but the container is still created.
     */
    open fun hold(task: Disposable?) {
        checkTaskList()
        task ?: return
        mTasks!!.add(task)
    }

    open fun remove(task: Disposable?) {
        checkTaskList()
        task ?: return
        // CompositeDisposable.remove also disposes the task it removes.
        mTasks!!.remove(task)
    }

    open fun clear() {
        // Disposes every held task but keeps the container usable; does nothing if no task
        // container was ever created.
        val list: CompositeDisposable? = mTasks ?: return
        list!!.clear()
    }

    open val dipContainer: CompositeDisposable
        get() {
            if (mDipContainer == null) {
                mDipContainer = CompositeDisposable()
            }
            return mDipContainer!!
        }

    /**
     * Defaults to the class name, so the tracking guards below skip only when a subclass returns
     * an empty name.
     */
    open val pageName: String get() = javaClass.name

    open fun onStatUtPageAppear() {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // Records a Resume page state under the page name.
        PageTracker.instance.trackPage(PageState.Resume, pageName)
    }

    open fun onStatUtPageDisappear(duration: Long?) {
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // Sends a Pause navigation action.
        PageTracker.instance.trackAction(NavAction.Pause)
    }

    /**
     * 开启详情界面
     * @param userRank 用户段位
     */
    open fun startDetailActByRank(userRank: String?) {
        IyhDetailAty.startDetail(610, userRank)
    }


    companion object {
        private const val TAG = "BaseFragm"
    }
}
