/*
 * Handles a value according to the construction flag: flag 0 marks a presenter's gift send as
 * finished, and any other flag stores user info on a controller.
 */
package app.callbacks

import android.webkit.ValueCallback
import app.beltanix.BeltaNixController
import com.ov.network.biz.entity.CommonBean

class FlagAndUserCallback(private val mBundle: Any, private val mCallbackFlag: Int) :
    ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        when (mCallbackFlag) {
            0 -> {
                val presenter = mBundle as VideoCallPresenter
                // The value itself is ignored; any result clears the flag.
                presenter.giftSending = false
            }

            else -> {
                val match = mBundle as BeltaNixController
                // A null value clears the stored info.
                match.userInfo = value as CommonBean.UserInfo?
            }
        }
    }
}
