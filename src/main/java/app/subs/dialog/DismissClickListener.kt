/*
 * Click listener that just dismisses the RenewalDialog it was constructed with.
 */
package app.subs.dialog

import android.view.View

class DismissClickListener(private val dialog: RenewalDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
