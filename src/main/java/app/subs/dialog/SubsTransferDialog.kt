/*
 * Fills a subscription-transfer dialog with localized strings and wires its two clickable views.
 * The base BindingDialog builds the view tree through SubsTransferInflater and exposes it as
 * binding. initData only sets text and spans, while initView attaches the click listeners, each
 * built from this dialog and a fixed integer.
 */
package app.subs.dialog

import android.content.Context
import android.graphics.Color
import app.binding.ProductGridBinding
import app.call.video.ActionClickListener
import app.dialog.BindingDialog
import app.loader.ResourceManager
import com.miritix.biz.business.home.message.rong.mvp.RongClickDispatcher
import com.blankj.utilcode.util.SpanUtils

class SubsTransferDialog(private val mContext: Context, val faqUrl:String) :
    BindingDialog<ProductGridBinding>(mContext, SubsTransferInflater){
    override fun initData() {
        binding.apply {
            labelTen.text = ResourceManager.getString("subs_you_subscription_becomes")
            labelEleven.text = ResourceManager.getString("subs_gold_vip")
            labelSix.text = ResourceManager.getString("subs_your_original_privileges")
            actionButton.text = ResourceManager.getString("subs_instructions")
            val s = "${ResourceManager.getString("subs_new_privileges")}\n"
            // SpanUtils styles apply to the segment appended just before them, so the title
            // segment is bold and black and the next one gets the fixed hex color. create() writes
            // the result into labelFive. The trailing newline in s puts the second segment on its
            // own line.
            SpanUtils.with(labelFive).apply {
                append(s)
                setFontSize(14)
                setBold()
                setForegroundColor(Color.BLACK)
                append(ResourceManager.getString("subs_a_new_portrait_frame"))
                setFontSize(14)
                setForegroundColor(Color.parseColor("#FFBC3B"))
            }.create()
            val s1 = "FAQ"
            // Underlines the literal FAQ text on labelFour, the view that initView makes
            // clickable.
            SpanUtils.with(labelFour).apply {
                append(s1)
                setUnderline()
            }.create()
            labelSeven.text = ResourceManager.getString("subs_we_will_provide_vip")
            labelNine.text = ResourceManager.getString("subs_entry_bar")
            labelEight.text = ResourceManager.getString("subs_camera_switch")
            // The 15% figure is a literal prefix placed before the localized string, not part of
            // it.
            labelTwo.text = "15% ${ResourceManager.getString("subs_call_discount")}"
            labelThree.text = ResourceManager.getString("subs_turn_off_camera")
            labelOne.text = ResourceManager.getString("subs_click_the_button_dor_details")
            confirmButton.text = ResourceManager.getString("str_confirm")
        }
    }

    override fun initView() {
        binding.apply {
            confirmButton.setOnClickListener(ActionClickListener(this@SubsTransferDialog, 2))
            labelFour.setOnClickListener(RongClickDispatcher(this@SubsTransferDialog, 1))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
