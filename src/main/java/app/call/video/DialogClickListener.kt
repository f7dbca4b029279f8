/*
 * Type 0 adds a friend from the call view, 1 shows the remark dialog, and 2 swaps the VIP dialog
 * for the subscription screen. Any other value confirms a ConfirmDialog, and a mismatched instance
 * throws ClassCastException.
 */
package app.call.video

import android.view.View
import anchor.DetailViewHolder
import app.chat.ConfirmDialog
import app.subs.dialog.SubsVipDialog
import app.subscribe.SubsDataHelper

// Runs the click action selected by [type] on [instance].
class DialogClickListener(val instance: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (this.instance as VideoCallView).presenter!!.addFriend()
            1 -> (this.instance as DetailViewHolder).presenter.showRemarkDialog()
            2 -> {
                val dialog = this.instance as SubsVipDialog
                dialog.dismiss()
                // The dialog's context is still read after dismiss to open the subscription
                // screen.
                SubsDataHelper.showSubscription(dialog.context)
            }
            else -> {
                val dialog = this.instance as ConfirmDialog
                dialog.dismiss()
                dialog.listener?.onConfirm()
            }
        }
    }

}
