/*
 * Forwards a click to the dialog's listener as onOpenClick, and does nothing when no listener is
 * set.
 */
package app.dialog2

import android.view.View

class OpenClickListener(val dialog: CameraHintDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onOpenClick(dialog)
    }
}
