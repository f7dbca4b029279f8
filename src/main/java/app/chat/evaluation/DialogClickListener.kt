package app.chat.evaluation

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.gift.dialog.GiftDialog2
import app.profile.LanguagePickCallback
import app.subscribe.SubsDataHelper
import com.miritix.biz.business.edit.mvp.EditProfileView
import com.miritix.biz.business.home.match.MatchFragment
import com.miritix.biz.business.home.usercenter.setting.account.AccountSettingActivity
import com.ixrorex.chat.R
import java.text.DecimalFormat

class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Enables evaluation, which shows six positive tags.
            0 -> { (target as EvaluationViewImpl).listener.setEvaluateEnabled(true); return }
            1 -> {
                val editProfilePresenter = (target as EditProfileView).presenter
                val dialog = editProfilePresenter.languagePicker
                // A picker built on an earlier click is reused and shown again with show() instead of
                // being rebuilt.
                if (dialog != null) {
                    dialog.show()
                } else {
                    val options = editProfilePresenter.mDisposables
                    // With null or empty options, data is requested and no picker opens on this
                    // click.
                    if (options == null || options.isEmpty()) {
                        editProfilePresenter.requestData()
                    } else {
                        val picker = cn.addapp.pickers.picker.SinglePicker(editProfilePresenter.activity, options)
                        // Stored before configuration, so later clicks take the reuse branch.
                        editProfilePresenter.languagePicker = picker
                        picker.setSubmitTextColor(editProfilePresenter.activity.getColor(R.color.color_al9EGk))
                        picker.setCanceledOnTouchOutside(true)
                        picker.setSubmitTextSize(18)
                        picker.setSelectedTextColor(editProfilePresenter.activity.getColor(R.color.color_al9EGk))
                        picker.setCycle(false)
                        picker.setCancelTextSize(18)
                        picker.setTextSize(15)
                        picker.setTitleTextSize(18)
                        picker.setSelectedTextSize(18)
                        picker.setTopHeight(60)
                        picker.setOnItemPickListener(LanguagePickCallback(editProfilePresenter))
                        // Preselect the current language when it is among the options.
                        if (!TextUtils.isEmpty(editProfilePresenter.mNewLaunage)) {
                            val level: Any? = editProfilePresenter.mNewLaunage
                            // The language is matched against picker.itemTexts as text. Float or Double
                            // values are formatted to two decimals first, e.g. 1.5 becomes "1.50".
                            val indexOf = picker.itemTexts.indexOf(
                                if (level is Float || level is Double) DecimalFormat("0.00").format(level) else level.toString()
                            )
                            // The preselection is applied only when the match is also a valid
                            // index into picker.items.
                            if (indexOf >= 0 && indexOf < picker.items.size) {
                                picker.setSelectedIndex(indexOf)
                            }
                        }
                        picker.show()
                    }
                }
                return
            }
            2 -> { val matchFragment = target as MatchFragment; val sceneData = MatchFragment.UNSET; val activity = matchFragment.requireActivity(); SubsDataHelper.showVipDialog(activity, "vipDialog_matchTips", 5); return }
            // Cancel button of the delete-account dialog.
            3 -> { val dialog2 = target as Dialog; dialog2.dismiss(); return }
            else -> {
                val giftDialog2 = target as GiftDialog2
                // The coin balance of the gift panel: the recharge page always opens. The dialog is
                // dismissed only when it exists and is still showing.
                giftDialog2.callback!!.openRecharge()
                val giftDialog = giftDialog2.dialog
                if (giftDialog != null && giftDialog.isShowing) {
                    giftDialog2.dialog!!.dismiss()
                }
                return
            }
        }
    }
}
