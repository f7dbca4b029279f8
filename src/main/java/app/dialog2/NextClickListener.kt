package app.dialog2

import android.view.View

/** "Next" on the guide dialog (tag 0): the user goes on in this app, so the dialog closes. */
class NextClickListener(val dialog: StrongGuideDialog, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
