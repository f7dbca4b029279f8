/*
 * Receives the matched peer's profile: failures and empty replies set finished, while a reply with
 * code 0 and data stores the profile on the controller. matched is set on every path.
 */
package app.beltanix

import android.text.TextUtils
import app.common.ResponseHandler
import app.ui.ToastUtils2
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody

class UserInfoCallback(private val controller: BeltaNixController) : ResponseHandler<Any>() {
    override fun onError(t: Throwable) {
        controller.matched = true
        controller.finished = true
    }

    override fun onSuccess(body: Any?) {
        val rb = body as RespBody<*>?
        controller.matched = true
        if (rb == null || rb.getCode() != 0 || rb.getData() == null) {
            // Error toast is only shown in local builds
            if (TextUtils.equals("production", "local")) {
                ToastUtils2.showErrorToast(controller.activity, rb!!.getMsg())
            }
            controller.finished = true
        } else {
            // MatchTaskRunnable reads this field to decide whether the mode 0 call can start and
            // to fill the match card in mode 1.
            controller.userInfo = rb.getData() as CommonBean.UserInfo
        }
    }
}
