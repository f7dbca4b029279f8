/*
 * Inflates the subscription renewal layout and builds an ItemSimpleBinding from it, after checking
 * that every required child exists. The checks run as a fixed chain, and each one is reached only
 * when the previous view was found. Only the root and six children reach the binding; the coin
 * icon, ribbons and content layout are checked but not kept. A missing view ends the chain and
 * raises an exception naming that view's resource.
 */
package app.subs.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ItemSimpleBinding
import com.ixrorex.chat.R

/**
 * Used as a plain function value, which RenewalDialog hands to BindingDialog as its inflater.
 */
object RenewalInflater : (LayoutInflater) -> ItemSimpleBinding {

    // 加载布局并校验必需的子控件
    override fun invoke(it: LayoutInflater): ItemSimpleBinding {
        val view = it.inflate(R.layout.dialog_subs_renewal_layout, null, false)
        // id is updated before each lookup, so when the chain stops it still holds the ID of the
        // first view that was not found.
        var id = R.id.iv_close
        // Each cast is to a nullable type. A missing view therefore gives null, but a view of
        // another class throws ClassCastException instead of reaching the error below.
        val closeView = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as AppCompatImageView?
        if (closeView != null) {
            id = R.id.iv_coin_icon
            if (ViewBindings.findChildViewById<View>(view, R.id.iv_coin_icon) as ImageView? != null) {
                id = R.id.iv_vip_level_icon
                val levelIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_vip_level_icon) as ImageView?
                if (levelIcon != null) {
                    id = R.id.iv_vip_ribbons
                    if (ViewBindings.findChildViewById<View>(view, R.id.iv_vip_ribbons) as AppCompatImageView? != null) {
                        id = R.id.ll_content_layout
                        if (ViewBindings.findChildViewById<View>(view, R.id.ll_content_layout) as LinearLayout? != null) {
                            id = R.id.tv_coin
                            val coinView = ViewBindings.findChildViewById<View>(view, R.id.tv_coin) as TextView?
                            if (coinView != null) {
                                id = R.id.tv_thank_str
                                val thankView = ViewBindings.findChildViewById<View>(view, R.id.tv_thank_str) as AppCompatTextView?
                                if (thankView != null) {
                                    id = com.ixrorex.chat.R.id.tv_title
                                    val titleView = ViewBindings.findChildViewById<View>(view, com.ixrorex.chat.R.id.tv_title) as TextView?
                                    if (titleView != null) {
                                        id = R.id.tv_title_sub
                                        val titleSubView = ViewBindings.findChildViewById<View>(view, R.id.tv_title_sub) as TextView?
                                        if (titleSubView != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with any other root class fails here with
                                            // ClassCastException.
                                            return ItemSimpleBinding(
                                                view as ConstraintLayout,
                                                closeView,
                                                levelIcon,
                                                coinView,
                                                thankView,
                                                titleView,
                                                titleSubView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a missing tv_title_sub leaves
        // id at R.id.tv_title_sub, and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
