/*
 * Inflates the subscription-expired layout and builds a BannerHeaderBinding, first checking each
 * required child in a fixed chain where id tracks the view being looked up. The root and four
 * children (banner, level icon, indicator and subscribe button) go into the binding. The content
 * layout, privilege text and title are only checked for presence. The first missing view stops the
 * chain, and an exception names its resource.
 */
package app.subs.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.BannerHeaderBinding
import com.hjq.shape.view.ShapeTextView
import com.ixrorex.chat.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * Function object that SubsExpireDialog gives BindingDialog to create its binding.
 */
object SubsExpireInflater : (LayoutInflater) -> BannerHeaderBinding {

    // 加载布局并校验必需的子控件
    override fun invoke(it: LayoutInflater): BannerHeaderBinding {
        val view = it.inflate(R.layout.dialog_subs_expire_layout, null, false)
        var id = R.id.banner
        // Casts are to nullable types: a missing view yields null and ends the chain, while a view
        // of another class throws ClassCastException instead.
        val banner = ViewBindings.findChildViewById<View>(view, R.id.banner) as Banner<*, *>?
        if (banner != null) {
            id = R.id.iv_level_icon
            val levelIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_level_icon) as AppCompatImageView?
            if (levelIcon != null) {
                id = R.id.ll_content_layout
                if (ViewBindings.findChildViewById<View>(view, R.id.ll_content_layout) as LinearLayout? != null) {
                    id = R.id.magic_indicator
                    val indicator = ViewBindings.findChildViewById<View>(view, R.id.magic_indicator) as CircleIndicator?
                    if (indicator != null) {
                        id = R.id.stv_subs
                        val subsButton = ViewBindings.findChildViewById<View>(view, R.id.stv_subs) as ShapeTextView?
                        if (subsButton != null) {
                            id = R.id.tv_level_privilege
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_level_privilege) as TextView? != null) {
                                id = com.ixrorex.chat.R.id.tv_title
                                if (ViewBindings.findChildViewById<View>(view, com.ixrorex.chat.R.id.tv_title) as AppCompatTextView? != null) {
                                    // Also throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return BannerHeaderBinding(
                                        view as ConstraintLayout,
                                        banner,
                                        levelIcon,
                                        indicator,
                                        subsButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup found nothing. For example, without stv_subs, id still equals
        // R.id.stv_subs, so that name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
