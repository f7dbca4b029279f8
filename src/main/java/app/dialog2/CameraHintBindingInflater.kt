/*
 * Inflates dialog_camera_hint_layout and wraps it in an ImageTextButtonsBinding. As a
 * (LayoutInflater) -> binding function object, CameraHintDialog hands it to SpanBindingDialog. The
 * four children are looked up in a fixed order, and the first one not found stops inflation with
 * an exception that names its resource.
 */
package app.dialog2

import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextButtonsBinding
import com.hjq.shape.view.ShapeTextView
import com.ixrorex.chat.R
import androidx.viewbinding.ViewBindings

object CameraHintBindingInflater : (LayoutInflater) -> ImageTextButtonsBinding {
    override fun invoke(it: LayoutInflater): ImageTextButtonsBinding {
        // A null parent with attachToRoot false returns the layout root unattached, so only the
        // binding holds it.
        val binding = it.inflate(R.layout.dialog_camera_hint_layout, null, false)
        // 记录当前查找的控件 id, 缺失时用于报错
        var missingId = R.id.iv_close
        // The nullable casts turn a missing id into null, but a view of another type with that id
        // still throws ClassCastException.
        val ivClose = ViewBindings.findChildViewById<View>(binding, R.id.iv_close) as ImageView?
        if (ivClose != null) {
            missingId = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<View>(binding, R.id.tv_content) as TextView?
            if (tvContent != null) {
                missingId = R.id.tv_open_btn
                val tvOpenBtn = ViewBindings.findChildViewById<View>(binding, R.id.tv_open_btn) as ShapeTextView?
                if (tvOpenBtn != null) {
                    missingId = R.id.tv_vip_btn
                    val tvVipBtn = ViewBindings.findChildViewById<View>(binding, R.id.tv_vip_btn) as ShapeTextView?
                    if (tvVipBtn != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        return ImageTextButtonsBinding(
                            binding as ConstraintLayout,
                            ivClose,
                            tvContent,
                            tvOpenBtn,
                            tvVipBtn
                        )
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the first id that was not
        // found.
        throw NullPointerException("Missing required view with ID: ${binding.resources.getResourceName(missingId)}")
    }
}
