/*
 * Presenter for the settings screen. The constructor loads the auto-translate preference, the two
 * do-not-disturb flags from the cached account info and the language names into SettingsView2. The
 * do-not-disturb setters send the change to the server and update the switch and the cached flag
 * only on a confirmed success. Those switches are set with their change listener detached, so a
 * change made by code does not reach view.self. The presenter also runs the logout request and
 * builds the account-deletion confirmation dialog.
 */
package app.settings

import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import api.RpcServiceTwo
import api.UserRequests
import app.account.AccountManager
import app.account.LogoutCallback
import app.binding.ConfirmDialogBaseBinding
import app.common.ResponseHandler
import app.loader.ResourceManager
import app.ui.LoadingDialog
import app.ui.UiUtils
import app.upload.PreferencesHelper
import com.miritix.base.view.BaseAty
import com.ov.network.biz.entity.RespBody
import com.ixrorex.chat.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import floatview.LoginSession

/**
 * 设置界面Presenter
 *
 */
class SettingsPresenter(activity: BaseAty, view: SettingsView2) : SettingsView {

    /**
     * Nullable; setAutoTranslateEnabled returns without saving when it is null.
     */
    var activity: BaseAty? = activity

    var view: SettingsView2 = view

    init {
        // Reads the same "gg_translation_auto" key that setAutoTranslateEnabled writes. The
        // default is false when the key is absent.
        val isAutoTransUse =
                PreferencesHelper.getGlobalPreferences(activity)
                        .getBoolean("gg_translation_auto", false)

        view.translateSwitch.isChecked = isAutoTransUse

        val isNotDisturbCall =
                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbCall ?: false
        // The listener is detached around the assignment, so setting the initial value is not
        // delivered to view.self as a user change.
        view.notCallSwitch.setOnCheckedChangeListener(null)
        view.notCallSwitch.isChecked = isNotDisturbCall
        view.notCallSwitch.setOnCheckedChangeListener(view.self)

        val isNotDisturbMsg =
                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbIm ?: false
        view.notMsgSwitch.setOnCheckedChangeListener(null)
        view.notMsgSwitch.isChecked = isNotDisturbMsg
        view.notMsgSwitch.setOnCheckedChangeListener(view.self)

        //用于获取时语言列表
        view.languages = ArrayList(ResourceManager.getLanguageNames().values)
    }

    /**
     * 勿扰接口调用 通话
     */
    @Override
    override fun setNotDisturbCall(isNotCall: Boolean) {
        // The new call flag is sent together with the cached message flag, which falls back to
        // false without account info, because the request carries both settings.
        UserRequests.updateNotDisturb(
                isNotCall,
                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbIm ?: false,
                object : ResponseHandler<Any>() {
                    override fun onSuccess(data: Any?) {
                        val respBody: RespBody<*> = data as RespBody<*>
                        // The switch and the cached flag change only when code is 0 and data is
                        // true. Any other response leaves both as they were; an error sets the switch
                        // back to the cached flag.
                        if (respBody.code == 0 && respBody.data as Boolean) {
                            val settingsView = view
                            settingsView.notCallSwitch.setOnCheckedChangeListener(null)
                            settingsView.notCallSwitch.isChecked = isNotCall
                            settingsView.notCallSwitch.setOnCheckedChangeListener(settingsView.self)
                            AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbCall = isNotCall
                        }
                    }

                    // On error the switch goes back to the cached call flag, which still holds the
                    // value from before the change.
                    override fun onError(throwable: Throwable?) {
                        val settingsView = view
                        settingsView.notCallSwitch.setOnCheckedChangeListener(null)
                        settingsView.notCallSwitch.isChecked =
                                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbCall ?: false
                        settingsView.notCallSwitch.setOnCheckedChangeListener(settingsView.self)
                    }
                }
        )
    }

    /**
     * 勿扰接口调用 消息
     */
    @Override
    override fun setNotDisturbMessage(isNotMsg: Boolean) {
        // Mirror of setNotDisturbCall. The call flag is taken from the cache, so only the message
        // setting changes.
        UserRequests.updateNotDisturb(
                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbCall ?: false,
                isNotMsg,
                object : ResponseHandler<Any>() {
                    override fun onSuccess(data: Any?) {
                        val respBody: RespBody<*> = data as RespBody<*>
                        // Only code 0 with data true counts as success; data that is not a Boolean
                        // makes the cast throw.
                        if (respBody.code == 0 && respBody.data as Boolean) {
                            val settingsView = view
                            settingsView.notMsgSwitch.setOnCheckedChangeListener(null)
                            settingsView.notMsgSwitch.isChecked = isNotMsg
                            settingsView.notMsgSwitch.setOnCheckedChangeListener(settingsView.self)
                            AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbIm = isNotMsg
                        }
                    }

                    // Puts the message switch back to the cached flag, as setNotDisturbCall does
                    // for calls.
                    override fun onError(throwable: Throwable?) {
                        val settingsView = view
                        settingsView.notMsgSwitch.setOnCheckedChangeListener(null)
                        settingsView.notMsgSwitch.isChecked =
                                AccountManager.accountInfo?.userInfo?.isSwitchNotDisturbIm ?: false
                        settingsView.notMsgSwitch.setOnCheckedChangeListener(settingsView.self)
                    }
                }
        )
    }

    @Override
    override fun onBackClicked() {
        // Returns without doing anything while a call is on. The logout below
        // runs only when no call is on.
        if(LoginSession.getInstance().current != null){
            return
        }
        // Shows a non-cancelable loading dialog and then sends logout on io. LogoutCallback gets
        // the result on the main thread together with a LogoutResultCallback that points back at
        // this presenter.
        val activity: BaseAty? = activity
        val listener = LogoutResultCallback(this)
        LoadingDialog.init(activity)
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
        val logoutCallback = LogoutCallback(activity, listener)
        val envConfig = EnvConfig.Holder.instance
        ApiClientFactory.Holder.instance.getRetrofit(
                if (envConfig.isProduction()) "https://app.service.example"
                else if (envConfig.isTest()) "https://test-app.service.example" else ""
        ).create(RpcServiceTwo::class.java).logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ logoutCallback.onSuccess(it) }, { logoutCallback.onError(it) })
    }

    @Override
    override fun onLogout() {
        val settingsView = view
        // The dialog is 84% of the screen width; for example, 1080 px gives 907. Height -2 is
        // WRAP_CONTENT.
        val width = (UiUtils.getScreenWidth(settingsView.activity) * 0.84).toInt()
        val layoutInflater = settingsView.activity.layoutInflater
        val binding: ConfirmDialogBaseBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.dialog_account_delete, null, false, null
        )
        val contentText: TextView = binding.contentText
        val resourceManager = ResourceManager
        contentText.text = resourceManager.getString("delete_account_content")
        binding.cancelText.text = resourceManager.getString("dlg_report_cancel")
        binding.confirmText.text = resourceManager.getString("delete")
        val dialog = Dialog(settingsView.activity)
        // Touching outside does not close the dialog; cancel dismisses it through
        // DialogClickListener action 0, and confirm goes to DeleteAccountClickListener.
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setContentView(binding.root, ViewGroup.LayoutParams(width, -2))
        binding.cancelText.setOnClickListener(DialogClickListener(dialog, 0))
        binding.confirmText.setOnClickListener(DeleteAccountClickListener(settingsView, dialog))
        dialog.show()
    }

    @Override
    override fun setAutoTranslateEnabled(isEnabled: Boolean) {
        // The preference is written with apply(), so it is saved in the background; the switch
        // itself is not changed here.
        val ac = activity
        if (ac == null) {
            return
        }
        val sp =
                PreferencesHelper.getGlobalPreferences(ac)
        sp.edit().putBoolean("gg_translation_auto", isEnabled).apply()
    }

}
