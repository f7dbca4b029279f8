/*
 * Type 0 opens a call view's report dialog, 1 re-requests detail, and 2 dismisses a VIP dialog.
 * Any other value confirms a ConfirmDialog.
 */
package app.call.video

import android.view.View
import anchor.DetailViewHolder
import app.chat.ConfirmDialog
import app.subs.dialog.SubsVipDialog

// Runs the click action selected by [type] on [instance].
class ConfirmClickListener(val instance: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (this.instance as VideoCallView).presenter!!.showReportDialog()
            1 -> (this.instance as DetailViewHolder).presenter.requestDetail()
            2 -> (this.instance as SubsVipDialog).dismiss()
            else -> {
                val dialog = this.instance as ConfirmDialog
                // The dialog is dismissed first, so its optional listener's onConfirm runs after
                // dismissal.
                dialog.dismiss()
                dialog.listener?.onConfirm()
            }
        }
    }

}
