/*
 * Handles clicks for several screens, picked by kind, with target cast to the type that kind
 * expects. Kind 0 submits the evaluation adapter's selection, 1 checks and saves the edited
 * profile, 2 opens a VIP dialog from the match page, and any other kind opens the delete-account
 * confirmation from account settings. A mismatched target and kind throws ClassCastException on
 * click. The profile save shows a loading dialog, posts a JSON request on an io thread, reports to
 * VerifyCallback on the main thread and registers its Disposable with the activity. The delete
 * dialog's cancel button reuses DialogClickListener to dismiss it.
 */
package app.chat.evaluation

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import api.HomeRechargeConsumer
import api.ResultErrorConsumer
import api.RpcServiceTwo
import app.account.DeleteAccountClickListener
import app.binding.ConfirmDialogBaseBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonMapper
import app.loader.ResourceManager
import network.ApiClientFactory
import network.EnvConfig
import app.profile.VerifyCallback
import app.subscribe.SubsDataHelper
import app.ui.LoadingDialog
import app.ui.ToastUtils2
import app.ui.UiUtils
import com.miritix.biz.business.edit.mvp.EditProfileView
import com.miritix.biz.business.edit.mvp.IyhEditProfileAty
import com.miritix.biz.business.home.match.MatchFragment
import com.miritix.biz.business.home.usercenter.setting.account.AccountSettingActivity
import com.ov.network.biz.entity.CommonBean2.IyhUserInfoRequest
import com.ixrorex.chat.R
import floatview.LoginSession
import okhttp3.RequestBody.Companion.toRequestBody

class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Submits whatever the adapter has selected at click time through the view's listener.
            0 -> { val evaluationViewImpl = target as EvaluationViewImpl; evaluationViewImpl.listener.showRecommends(evaluationViewImpl.adapter.selected); return }
            1 -> {
                val editProfileView = target as EditProfileView
                val presenter = editProfileView.presenter
                val nickname = editProfileView.nicknameEdit.text.toString()
                val about = editProfileView.aboutMeEdit.text.toString()
                val activity: IyhEditProfileAty
                val tipsKey: String
                // The checks run in order. An empty nickname shows nickname_empty_tips, and a
                // nickname with an empty mNewLaunage shows language_empty_tips. The update is sent
                // only when both are non-empty.
                if (TextUtils.isEmpty(nickname)) {
                    activity = presenter.activity
                    tipsKey = "nickname_empty_tips"
                } else {
                    if (!TextUtils.isEmpty(presenter.mNewLaunage)) {
                        LoadingDialog.init(presenter.activity)
                        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
                        val request = IyhUserInfoRequest()
                        request.nickname = nickname
                        // Only the language is checked, so mNewBirthday!! throws
                        // NullPointerException when the birthday is null.
                        request.birthday = presenter.mNewBirthday!!
                        request.language = presenter.mNewLaunage!!
                        // The about text is trimmed but the nickname is not, so " hi " in the
                        // about field is sent as "hi".
                        request.about = about.trim()
                        val callback = VerifyCallback(presenter)
                        val body = JsonMapper.gson.toJson(request).toRequestBody()
                        val env = EnvConfig.Holder.instance
                        val baseUrl = when {
                            env.isProduction() -> "https://api.example"
                            env.isTest() -> "https://test-api.example"
                            else -> ""
                        }
                        val api = ApiClientFactory.Holder.instance.getRetrofit(baseUrl).create(RpcServiceTwo::class.java)
                        // VerifyCallback receives both outcomes through HomeRechargeConsumer and
                        // ResultErrorConsumer, both with kind 3.
                        val disposable = api.updateUserInfo(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(HomeRechargeConsumer(callback, 3), ResultErrorConsumer(3, callback))
                        // The subscription goes into the activity's dipContainer instead of being
                        // dropped.
                        presenter.activity.dipContainer.add(disposable)
                        return
                    }
                    activity = presenter.activity
                    tipsKey = "language_empty_tips"
                }
                // Both failed checks end here, with a warning toast showing the chosen tips text.
                ToastUtils2.showWarnToast(activity, ResourceManager.getString(tipsKey))
                return
            }
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // clicked.
            2 -> { val matchFragment = target as MatchFragment; val sceneData = MatchFragment.UNSET; val activity = matchFragment.requireActivity(); SubsDataHelper.showVipDialog(activity, "vipDialog_matchTop", 5); return }
            else -> {
                val accountSettingActivity = target as AccountSettingActivity
                // The dialog is shown only when no call is on. Otherwise the click does
                // nothing.
                if (LoginSession.getInstance().current == null) {
                    // Delete-account confirmation dialog, 84% of the screen width.
                    val width = (UiUtils.getScreenWidth(accountSettingActivity) * 0.84).toInt()
                    val layoutInflater = accountSettingActivity.layoutInflater
                    // Inflates dialog_account_delete without a parent; the root is sized when it
                    // is set as content.
                    val binding: ConfirmDialogBaseBinding = androidx.databinding.DataBindingUtil.inflate(
                        layoutInflater, R.layout.dialog_account_delete, null, false, null
                    )
                    binding.contentText.text = "Thank you for using our app, hope we can meet again."
                    binding.cancelText.text = ResourceManager.getString("dlg_report_cancel")
                    binding.confirmText.text = "Delete"
                    val dialog = Dialog(accountSettingActivity)
                    // Touching outside does not close the dialog, but the back key still can,
                    // since the dialog stays cancelable.
                    dialog.setCanceledOnTouchOutside(false)
                    val window = dialog.window
                    if (window != null) {
                        // Replaces the window's default background with a transparent one when the
                        // window exists.
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    // Width is the 84% figure, so a 1080 px screen gives 907 px; -2 is
                    // WRAP_CONTENT height.
                    dialog.setContentView(binding.root, ViewGroup.LayoutParams(width, -2))
                    // DialogClickListener kind 3 dismisses this dialog.
                    binding.cancelText.setOnClickListener(DialogClickListener(dialog, 3))
                    // Confirm hands both the dialog and the activity to
                    // DeleteAccountClickListener.
                    binding.confirmText.setOnClickListener(DeleteAccountClickListener(dialog, accountSettingActivity))
                    dialog.show()
                }
                return
            }
        }
    }
}
