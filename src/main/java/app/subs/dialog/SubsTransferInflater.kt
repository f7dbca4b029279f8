package app.subs.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProductGridBinding
import app.view.ViewFinder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.ixrorex.chat.R
import android.widget.LinearLayout

/**
 * Passed to BindingDialog as the inflate function. It inflates the layout and checks that every
 * required view is present, failing at once with a NullPointerException that names the missing id.
 */
object SubsTransferInflater : (LayoutInflater) -> ProductGridBinding {
    override fun invoke(inflate: LayoutInflater): ProductGridBinding {
        // Inflates with no parent and no attach; the dialog attaches the root itself.
        val root = inflate.inflate(R.layout.dialog_subs_transfer_layout, null, false)
        // The views checked here but not kept have no field in the binding. The layout must still
        // contain them with the stated class, or inflation fails here.
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_diamond_goddess_call_discount, root) as AppCompatImageView?
                ?: throw NullPointerException(
                    missingViewMessage(
                        root,
                        com.ixrorex.chat.R.id.iv_diamond_goddess_call_discount
                    )
                )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_diamond_turn_off_camera, root) as AppCompatImageView?
                ?: throw NullPointerException(
                    missingViewMessage(
                        root,
                        com.ixrorex.chat.R.id.iv_diamond_turn_off_camera
                    )
                )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_level_icon, root) as AppCompatImageView?
            ?: throw NullPointerException(
                missingViewMessage(
                    root,
                    com.ixrorex.chat.R.id.iv_level_icon
                )
            )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_platinum_camera_switch, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_platinum_camera_switch
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_platinum_entry_bar, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_platinum_entry_bar
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_vip_diamond, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_vip_diamond
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.iv_vip_platinum, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.iv_vip_platinum
                        )
                    )
        // The `as T?` cast checks the type too: a view with this id but a different class throws
        // ClassCastException instead of the NullPointerException.
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.ll_content_layout, root) as LinearLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.ll_content_layout
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.scl_level_info, root) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_level_info
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.scl_vip_diamond_layout, root) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_vip_diamond_layout
                        )
                    )
        ViewFinder.findChildViewById(com.ixrorex.chat.R.id.scl_vip_platinum_layout, root) as ShapeConstraintLayout?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.scl_vip_platinum_layout
                        )
                    )
        val stvConfirm = ViewFinder.findChildViewById(com.ixrorex.chat.R.id.stv_confirm, root) as ShapeTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.stv_confirm
                        )
                )
        val tvClickHint = ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_click_hint, root) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_click_hint
                        )
                )
        val tvDiamondGoddessCallDiscount =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_diamond_goddess_call_discount, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_diamond_goddess_call_discount
                        )
                    )
        val tvDiamondTurnOffCamera =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_diamond_turn_off_camera, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_diamond_turn_off_camera
                        )
                    )
        val tvFaq = ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_faq, root) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_faq
                        )
                )
        val tvLevelInfo = ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_level_info, root) as AppCompatTextView?
                ?: throw NullPointerException(
                        missingViewMessage(
                                root,
                                com.ixrorex.chat.R.id.tv_level_info
                        )
                )
        val tvLevelInfoTitle =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_level_info_title, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_level_info_title
                        )
                    )
        val tvLevelTitleSub =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_level_title_sub, root) as ShapeTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_level_title_sub
                        )
                    )
        val tvOtherLevelInfoTitle =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_other_level_info_title, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_other_level_info_title
                        )
                    )
        val tvPlatinumCameraSwitch =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_platinum_camera_switch, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_platinum_camera_switch
                        )
                    )
        val tvPlatinumEntryBar =
            ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_platinum_entry_bar, root) as AppCompatTextView?
                    ?: throw NullPointerException(
                            missingViewMessage(
                                    root,
                                    com.ixrorex.chat.R.id.tv_platinum_entry_bar
                        )
                    )
        // This id comes from the io.rong.imkit R class, not the app's, so the view in the layout
        // must carry that library id.
        val tvTitle = ViewFinder.findChildViewById(io.rong.imkit.R.id.tv_title, root) as AppCompatTextView?
            ?: throw NullPointerException(missingViewMessage(root, io.rong.imkit.R.id.tv_title))
        val tvTitleLevel = ViewFinder.findChildViewById(com.ixrorex.chat.R.id.tv_title_level, root) as AppCompatTextView?
            ?: throw NullPointerException(missingViewMessage(root, com.ixrorex.chat.R.id.tv_title_level))
        // The layout's top element must be a ConstraintLayout or this cast throws. Arguments are
        // positional and most share the type AppCompatTextView, so a swapped order still compiles
        // but binds the wrong views.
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
