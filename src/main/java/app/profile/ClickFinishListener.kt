/*
 * Finishes an activity on a click and uses the type to decide what to cast the held callback to: 1
 * for an account settings activity, 0 for the edit profile view's activity, and any other value
 * for a recharge activity.
 */
package app.profile

import android.view.KeyEvent
import android.view.View
import com.miritix.biz.business.edit.mvp.EditProfileView
import com.miritix.biz.business.home.usercenter.setting.account.AccountSettingActivity
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity

class ClickFinishListener(callback: KeyEvent.Callback?, type: Int) : View.OnClickListener {
    private val type: Int
    private val target: KeyEvent.Callback?

    init {
        this.target = callback
        this.type = type
    }

    override fun onClick(v: View?) {
        // A type that does not match the target's real class fails with a cast exception only when
        // the view is clicked.
        when (type) {
            TYPE_ACCOUNT_SETTING -> (target as AccountSettingActivity).finish()
            TYPE_EDIT_PROFILE -> (target as EditProfileView).presenter.activity.finish()
            else -> (target as RechargeActivity).finish()
        }
    }

    companion object {
        const val TYPE_EDIT_PROFILE: Int = 0
        const val TYPE_ACCOUNT_SETTING: Int = 1
    }
}
