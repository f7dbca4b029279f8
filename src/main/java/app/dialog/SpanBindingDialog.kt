/*
 * A dialog that inflates a ViewBinding through the given inflater and styles its window the same
 * way as BindingDialog, then fills in a two-line title and two buttons. onCreate requires this
 * instance to be a CameraHintDialog: the title, message and button texts come from it, and the
 * confirm button, cancel button and icon each get a listener built around it. No lifecycle or
 * coroutine state is kept; on window detach every registered dismiss listener is called.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.listener.ViewClickListener
import app.dialog2.CameraHintBindingInflater
import app.dialog2.CameraHintDialog
import app.dialog2.DismissClickListener
import app.dialog2.OpenClickListener
import com.blankj.utilcode.util.SpanUtils
import com.ixrorex.chat.R

/**
 * 创建视图绑定类Dialog  视图取消默认false
 */
open class SpanBindingDialog<VB: ViewBinding> constructor(context: FragmentActivity, vbBlock: CameraHintBindingInflater): Dialog(context, R.style.DiaStyle) {
    private var _binding :VB? = null
    val binding: VB get() {
        return _binding ?: throw IllegalArgumentException("The property of binding has been destroyed.")
    }
    /**
     * The CameraHintBindingInflater passed in is used directly as the function that builds VB.
     */
    val vbInflater: (LayoutInflater) -> VB = vbBlock as (LayoutInflater) -> VB

    open val transparentBackground: Boolean = true
    open val gravity: Int = Gravity.CENTER
    open val windowAnimations: Int = R.style.CenterDialogAnim
    open val dimAmount: Float = 0.75f
    open val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    val dismissListeners = ArrayList<DialogInterface.OnDismissListener>()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        _binding = vbInflater.invoke(layoutInflater)
        setContentView(binding.root)

        // Fixed to false, so the back key and outside touches never close this dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.let{
            if(transparentBackground) {
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val attributes = it.attributes
            // Inside apply, bare width, height, gravity and dimAmount refer to the LayoutParams
            // fields, so the dialog's own overridable values are reached through
            // this@SpanBindingDialog.
            attributes?.apply {
                // 屏幕的宽度, 此处设置-2,就代表如内容代表
                width = this@SpanBindingDialog.width; height = this@SpanBindingDialog.height
                gravity = this@SpanBindingDialog.gravity
                dimAmount = this@SpanBindingDialog.dimAmount
            }
            // 进入/出动画
            it.setWindowAnimations(windowAnimations)
            // Reassigning attributes makes the window apply the changed values.
            it.attributes = attributes
        }
        (this as CameraHintDialog).let{
            // SpanUtils builds the title text as the title in black, a line break, then the
            // message in a fixed color; create() sets the result on titleText.
            it.binding.let{ binding ->
                SpanUtils.with(binding.titleText)
                    .append(it.title).setForegroundColor(Color.BLACK)
                    .appendLine()
                    .append(it.message).setForegroundColor(Color.parseColor("#FFBB38"))
                    .create()
                binding.confirmButton.text = it.openButtonText
                binding.cancelButton.text  = it.vipButtonText
                // Click listeners are assigned again on each onCreate, replacing any set before.
                binding.confirmButton.setOnClickListener(ViewClickListener(it, 1))
                binding.cancelButton.setOnClickListener(OpenClickListener(it))
                binding.icon.setOnClickListener(DismissClickListener(it))
            }
        }
    }

    /**
     * This override and the onStart, onStop, show and dismiss overrides below only delegate to
     * Dialog.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners run in insertion order on every detach, and the list is never cleared.
        dismissListeners.forEach{ it.onDismiss(this) }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
