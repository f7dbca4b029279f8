/*
 * Configures a camera hint dialog whose views come from CameraHintBindingInflater, and holds its
 * texts and an optional click listener.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.binding.ImageTextButtonsBinding
import app.dialog.SpanBindingDialog

/**
 * 相机提示弹框
 */
class CameraHintDialog(context: FragmentActivity) :
    SpanBindingDialog<ImageTextButtonsBinding>(context, CameraHintBindingInflater) {

    interface CameraHintListener {
        fun onOpenClick(dialog: CameraHintDialog)
        fun onVipClick(dialog: CameraHintDialog)
    }

    /**
     * OpenClickListener calls onOpenClick through this, and when it is null clicks are ignored.
     */
    var listener: CameraHintListener? = null

    var title = ""
    var message = ""
    var openButtonText = "Open"
    var vipButtonText = "Vip"

    companion object {
        const val defaultType = 0
    }
}
