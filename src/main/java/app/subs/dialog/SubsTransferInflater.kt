/*
 * Inflates the subscription-transfer layout and builds a ProductGridBinding from it, failing at
 * once when the layout does not match. Every child is found with ViewBindings.findChildViewById
 * and cast to its expected widget class. A missing id ends in a NullPointerException whose message
 * holds the resource name from missingViewMessage, and a view of an incompatible class ends in a
 * ClassCastException. Some lookups keep their view for the binding, while others only assert that
 * the view exists. SubsTransferDialog passes this object to BindingDialog as its inflater.
 */
package app.subs.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProductGridBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.ixrorex.chat.R
import android.widget.LinearLayout

/**
 * Being a function type from LayoutInflater to the binding lets the object itself be passed
 * wherever such a factory is expected, with no instance to create.
 */
object SubsTransferInflater : (LayoutInflater) -> ProductGridBinding {
    override fun invoke(inflate: LayoutInflater): ProductGridBinding {
        // With a null parent and attachToRoot false, the detached root view is returned. The
        // root's layout_ attributes have no parent to be resolved against, so they are not applied
        // at this point.
        val root = inflate.inflate(R.layout.dialog_subs_transfer_layout, null, false)
        // The result is dropped, so this call only checks that the view exists and is an
        // AppCompatImageView. The nullable cast lets a missing view become null, so the elvis
        // branch reports it instead of a cast failure.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_diamond_goddess_call_discount) as AppCompatImageView?
                ?: throw NullPointerException(
                    missingViewMessage(
                        root,
                        com.ixrorex.chat.R.id.iv_diamond_goddess_call_discount
                    )
                )
        // Same presence-and-type check, here for the turn-off-camera image.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_diamond_turn_off_camera) as AppCompatImageView?
                ?: throw NullPointerException(
                    missingViewMessage(
                        root,
                        com.ixrorex.chat.R.id.iv_diamond_turn_off_camera
                    )
                )
        // Presence check only; the level icon is not handed to the binding.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_level_icon) as AppCompatImageView?
            ?: throw NullPointerException(
                missingViewMessage(
                    root,
                    com.ixrorex.chat.R.id.iv_level_icon
                )
            )
        // A failure here stops inflation before any later view is looked up.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_platinum_camera_switch) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_platinum_camera_switch
                        )
                    )
        // The checks run in sequence, so the first missing id is the only one named in the
        // exception, even if several are absent.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_platinum_entry_bar) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_platinum_entry_bar
                        )
                    )
        // Presence check for the diamond image; its reference is discarded.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_vip_diamond) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_vip_diamond
                        )
                    )
        // Presence check for the platinum image; its reference is discarded.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.iv_vip_platinum) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_vip_platinum
                        )
                    )
        // The content container must be a LinearLayout or a subclass; its reference is not kept.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.ll_content_layout) as LinearLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.ll_content_layout
                        )
                    )
        // The three ShapeConstraintLayout lookups check only presence and class, and none of them
        // is passed to the binding.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.scl_level_info) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_level_info
                        )
                    )
        // Presence check for the diamond section container.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.scl_vip_diamond_layout) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_vip_diamond_layout
                        )
                    )
        // This is the last presence-only check. Every lookup after this one keeps its view for the
        // constructor call at the end.
        ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.scl_vip_platinum_layout) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_vip_platinum_layout
                        )
                    )
        // This is the first view kept for the binding. It must be a ShapeTextView, so a plain text
        // view with this id fails the cast.
        val stvConfirm = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.stv_confirm) as ShapeTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.stv_confirm
                        )
                )
        // Text views from here on are typed as AppCompatTextView. A layout that moves one of them
        // to a class outside that hierarchy fails with ClassCastException.
        val tvClickHint = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_click_hint) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_click_hint
                        )
                )
        // The declaration is split across two lines only for length; the lookup and the throw are
        // the same as the ones above.
        val tvDiamondGoddessCallDiscount =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_diamond_goddess_call_discount) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_diamond_goddess_call_discount
                        )
                    )
        val tvDiamondTurnOffCamera =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_diamond_turn_off_camera) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_diamond_turn_off_camera
                        )
                    )
        // Which binding field receives tv_faq depends only on its position in the constructor call
        // below, not on its variable name.
        val tvFaq = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_faq) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_faq
                        )
                )
        // Kept for the binding like the surrounding text views.
        val tvLevelInfo = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_level_info) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_level_info
                        )
                )
        val tvLevelInfoTitle =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_level_info_title) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_level_info_title
                        )
                    )
        // Along with stv_confirm, this is one of two kept views typed as ShapeTextView.
        val tvLevelTitleSub =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_level_title_sub) as ShapeTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_level_title_sub
                        )
                    )
        // Kept for the binding; it is checked in the same way as the other titles.
        val tvOtherLevelInfoTitle =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_other_level_info_title) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_other_level_info_title
                        )
                    )
        val tvPlatinumCameraSwitch =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_platinum_camera_switch) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_platinum_camera_switch
                        )
                    )
        // Kept for the binding; it pairs with the entry-bar image checked earlier.
        val tvPlatinumEntryBar =
            ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_platinum_entry_bar) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_platinum_entry_bar
                        )
                    )
        // The final two lookups use the same pattern in compact form.
        val tvTitle = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_title) as AppCompatTextView?
            ?: throw NullPointerException(missingViewMessage(root, com.ixrorex.chat.R.id.tv_title))
        val tvTitleLevel = ViewBindings.findChildViewById<View>(root, com.ixrorex.chat.R.id.tv_title_level) as AppCompatTextView?
            ?: throw NullPointerException(missingViewMessage(root, com.ixrorex.chat.R.id.tv_title_level))
        // The arguments are positional, so their order must match the ProductGridBinding
        // constructor exactly. Swapping two views of the same type still compiles but binds them
        // to the wrong fields. The root cast throws ClassCastException if the layout's top element
        // is not a ConstraintLayout.
        return ProductGridBinding(
                root as ConstraintLayout,
                stvConfirm,
                tvClickHint,
                tvDiamondGoddessCallDiscount,
                tvDiamondTurnOffCamera,
                tvFaq,
                tvLevelInfo,
                tvLevelInfoTitle,
                tvLevelTitleSub,
                tvOtherLevelInfoTitle,
                tvPlatinumCameraSwitch,
                tvPlatinumEntryBar,
                tvTitle,
                tvTitleLevel
        )
    }

    /** 缺失必需控件时的异常信息 */
    private fun missingViewMessage(root: View, id: Int): String =
        "Missing required view with ID: " + root.resources.getResourceName(id)
}
