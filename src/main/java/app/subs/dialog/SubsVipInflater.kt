/*
 * Inflates the VIP dialog layout and builds a HomeBannerBinding, failing at once if the layout
 * lacks a view or holds one of an incompatible class. Each view is found with
 * ViewBindings.findChildViewById. A missing id throws a NullPointerException naming the resource,
 * and a wrong class throws a ClassCastException. SubsVipDialog hands this object to BindingDialog
 * as its inflater.
 */
package app.subs.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBannerBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.ixrorex.chat.R

object SubsVipInflater : (LayoutInflater) -> HomeBannerBinding {

    override fun invoke(inflater: LayoutInflater): HomeBannerBinding {
        // With a null parent and attachToRoot false, the detached root is returned, and its
        // layout_ attributes are not applied here.
        val root = inflater.inflate(R.layout.dialog_subs_vip_layout, null, false)
        // Star projections are needed because a cast cannot check Banner's type arguments at
        // runtime.
        val banner = ViewBindings.findChildViewById<View>(root, R.id.banner) as Banner<*, *>? ?: throw NullPointerException(missingViewMessage(root, R.id.banner))
        // Presence check only, as for ll_content_layout below; neither view reaches the binding.
        ViewBindings.findChildViewById<View>(root, R.id.cl_top_layout) as ShapeConstraintLayout? ?: throw NullPointerException(missingViewMessage(root, R.id.cl_top_layout))
        val ivClose = ViewBindings.findChildViewById<View>(root, R.id.iv_close) as ImageView? ?: throw NullPointerException(missingViewMessage(root, R.id.iv_close))
        val ivVipIcon = ViewBindings.findChildViewById<View>(root, R.id.iv_vip_icon) as ImageView? ?: throw NullPointerException(missingViewMessage(root, R.id.iv_vip_icon))
        ViewBindings.findChildViewById<View>(root, R.id.ll_content_layout) as LinearLayout? ?: throw NullPointerException(missingViewMessage(root, R.id.ll_content_layout))
        // The view must be a CircleIndicator or a subclass, or the cast fails.
        val magicIndicator = ViewBindings.findChildViewById<View>(root, R.id.magic_indicator) as CircleIndicator? ?: throw NullPointerException(missingViewMessage(root, R.id.magic_indicator))
        val rcv = ViewBindings.findChildViewById<View>(root, R.id.rcv) as RecyclerView? ?: throw NullPointerException(missingViewMessage(root, R.id.rcv))
        val sllInfoBtn = ViewBindings.findChildViewById<View>(root, R.id.sll_info_btn) as ShapeLinearLayout? ?: throw NullPointerException(missingViewMessage(root, R.id.sll_info_btn))
        val tvDetails = ViewBindings.findChildViewById<View>(root, R.id.tv_details) as ShapeTextView? ?: throw NullPointerException(missingViewMessage(root, R.id.tv_details))
        val tvVipInfoBtn = ViewBindings.findChildViewById<View>(root, R.id.tv_vip_info_btn) as TextView? ?: throw NullPointerException(missingViewMessage(root, R.id.tv_vip_info_btn))
        // The positional arguments must follow the HomeBannerBinding constructor order, and the
        // root must be a ConstraintLayout or the cast throws.
        return HomeBannerBinding(
                root as ConstraintLayout,
                banner,
                ivClose,
                ivVipIcon,
                magicIndicator,
                rcv,
                sllInfoBtn,
                tvDetails,
                tvVipInfoBtn
        )
    }

    /** 缺失必需控件时的异常信息 */
    private fun missingViewMessage(root: View, id: Int): String =
        "Missing required view with ID: " + root.resources.getResourceName(id)
}
