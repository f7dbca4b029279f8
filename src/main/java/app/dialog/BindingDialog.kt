/*
 * A base dialog that inflates a ViewBinding through the supplied inflater function, styles its
 * window from overridable properties, and replays the dialog's own callbacks onto a private
 * LifecycleRegistry so it can serve as a LifecycleOwner. onCreate inflates the view, runs initData
 * then initView, and sends ON_CREATE. onStart sends ON_START, focus changes switch between
 * ON_RESUME and ON_PAUSE, and window detach sends pause, stop and destroy. The coroutine scope is
 * cancelled through cancelScope from dismiss, onStop or detach, and detach then notifies every
 * registered dismiss listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl
import com.ixrorex.chat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * 创建视图绑定类Dialog  视图取消默认false
 */
abstract class BindingDialog<VB : ViewBinding>(context: Context, protected val vbInflater: (LayoutInflater) -> VB) : Dialog(context, R.style.DiaStyle), LifecycleOwner {
    private var _binding: VB? = null
    /**
     * Valid only after onCreate has inflated the view; before that the getter throws
     * IllegalArgumentException.
     */
    protected val binding: VB
        get() {
            return _binding ?: throw IllegalArgumentException("The property of binding has been destroyed.")
        }

    /**
     * Set true by dismiss and by window detach; attach, onStart and onStop set it back to false.
     */
    protected var dismissed: Boolean = false
    /**
     * Volatile so a write from cancelScope is seen by other threads; once true, cancelScope
     * returns early for the rest of this instance's life.
     */
    @Volatile
    protected var scopeCancelled: Boolean = false

    /**
     * These six values are read only in onCreate, so a subclass overrides them as vals; changing
     * them after creation does not restyle the window.
     */
    protected open val transparentBackground: Boolean = true
    protected open val gravity: Int = Gravity.CENTER
    protected open val windowAnimations: Int = R.style.CenterDialogAnim
    protected open val dimAmount: Float = 0.75f
    protected open val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    protected open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    // 窗口分离时逐个通知
    val dismissListeners = ArrayList<DialogInterface.OnDismissListener>()

    // asynchronous work
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * When false, cancelScope does nothing at all.
     */
    protected var ready = true

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    // PV 日志观察者，首次使用时创建，默认不启用
    private val pvObserver: IYeahLogPVLifeCycleImpl by lazy { IYeahLogPVLifeCycleImpl(this) }

    /**
     * 是否启用PV日志，默认不启用, 如果启用重载本方法
     */
    protected open fun isPvLogEnabled(): Boolean {
        // When true, pvObserver is created lazily, added to the registry in onStart and removed on
        // detach; when false it is never created.
        return false
    }

    /**
     * 取消{@link scope}设置的延迟操作
     */
    fun cancelScope() {
        if (ready.not()) {
            return
        }
        if (scopeCancelled) {
            return
        }
        // The flag is set before the job lookup, so even if cancelling throws, later calls do not
        // try again. The scope is never rebuilt, so coroutines launched after a dismiss and
        // re-show are cancelled at once.
        scopeCancelled = true
        try {
            // The scope was built with a SupervisorJob, so the lookup finds it; cancelling it
            // cancels every coroutine launched in scope.
            val job: Job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun initData(){}

    protected abstract fun initView()

    protected open val cancelable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come before initData and initView, which read binding.
        _binding = vbInflater(layoutInflater)
        setContentView(binding.root)

        // With the default false, neither the back key nor a touch outside closes the dialog;
        // overriding cancelable to true enables both.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        val window = window
        if (window != null) {
            if (transparentBackground) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val attributes = window.attributes
            if (attributes != null) {
                attributes.width = width
                attributes.height = height
                attributes.gravity = gravity
                attributes.dimAmount = dimAmount
            }
            window.setWindowAnimations(windowAnimations)
            // Reassigning attributes is what makes the window apply the changed width, height,
            // gravity and dim amount.
            window.attributes = attributes
        }

        // ON_CREATE is dispatched only after both hooks, so observers see a fully built view.
        initData()
        initView()

        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dismissed = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissed = true

        onPreDetach()

        try {
            // Exceptions are caught so that a failing observer does not stop the scope
            // cancellation and listener calls below.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isPvLogEnabled()) {
            try {
                lifecycleRegistry.removeObserver(pvObserver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        cancelScope()

        // Listeners run in insertion order on every detach; the list is not cleared here, so a
        // listener added once fires on each later detach too.
        dismissListeners.forEach {
            it.onDismiss(this)
        }
    }

    /**
     * DialogInterface 已进入dismiss状态，自定义监听器可能已失活，如果此时需要执行与该监听器有关的操作, 尽快在此处实现
     */
    protected open fun onPreDetach() {
    }

    override fun onStart() {
        super.onStart()
        dismissed = false

        if (isPvLogEnabled()) {
            try {
                // LifecycleRegistry ignores an observer that is already added, so repeated onStart
                // calls do not register it twice.
                lifecycleRegistry.addObserver(pvObserver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissed = false

        cancelScope()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            // Losing focus, for example to another window on top, moves observers back to STARTED;
            // regaining it resumes them.
            val resultEvent =
                if (hasFocus) Lifecycle.Event.ON_RESUME else Lifecycle.Event.ON_PAUSE
            lifecycleRegistry.handleLifecycleEvent(resultEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        dismissed = true

        // Cancels right away; the later detach calls cancelScope again, but the flag makes that
        // call return early.
        cancelScope()
    }

}
