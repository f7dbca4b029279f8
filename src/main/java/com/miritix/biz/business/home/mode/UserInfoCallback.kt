/*
 * Handles the response requested by upUserinfo. A code-0 response with data becomes the account's
 * user info, and the method returns with any loading dialog left open. A null response or a
 * network error only dismisses the dialog. Error codes or empty data also show an error toast
 * first.
 */
package com.miritix.biz.business.home.mode

import app.account.AccountManager
import com.miritix.base.App
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import app.common.ResponseHandler
import app.ui.LoadingDialog
import app.ui.ToastUtils2

class UserInfoCallback : ResponseHandler<Any>() {
    public override fun onSuccess(`object`: Any?) {
        val respBody: RespBody<*>? = `object` as RespBody<*>?
        if (null == respBody) {
            LoadingDialog.init(App.getTopActivity())
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
            return
        }
        // An error code shows the server message when one is present.
        if (respBody.code != 0) {
            ToastUtils2.showErrorToast(App.getTopActivity(), respBody.msg ?: "Error")
        } else if (respBody.data != null) {
            AccountManager.accountInfo.userInfo = respBody.data as CommonBean.UserInfo
            return
        } else {
            ToastUtils2.showErrorToast(App.getTopActivity(), "Error")
        }
        // Reached only from the two toast branches.
        LoadingDialog.init(App.getTopActivity())
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
    }

    override fun onError(e: Throwable?) {
        LoadingDialog.init(App.getTopActivity())
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
    }
}
