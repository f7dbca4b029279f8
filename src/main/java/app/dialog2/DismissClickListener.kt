/*
 * Dismisses the given CameraHintDialog on any click and ignores the clicked view.
 */
package app.dialog2

import android.view.View

class DismissClickListener(val dialog: CameraHintDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
