/*
 * Each type value picks its own receiver class to cast instance to. A type that does not match the
 * instance's class throws ClassCastException on click, and any value other than 0 or 1 takes the
 * dialog branch.
 */
package app.call.video

import android.view.View
import com.miritix.biz.business.home.message.rong.mvp.RConversationView
import app.subs.dialog.SubsTransferDialog
import com.blankj.utilcode.util.KeyboardUtils

// Runs the click action selected by [type] on [instance].
class ActionClickListener(val instance: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> KeyboardUtils.hideSoftInput((this.instance as VideoCallView).inputView)
            1 -> (this.instance as RConversationView).activity.finish()
            else -> (this.instance as SubsTransferDialog).dismiss()
        }
    }

}
