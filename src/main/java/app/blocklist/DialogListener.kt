/*
 * Turns ConfirmDialog button events into a boolean for UnblockCallback: confirm sends true, cancel
 * sends false, and dismiss and view creation do nothing.
 */
package app.blocklist

import android.view.View
import android.webkit.ValueCallback
import app.ui.report.ConfirmDialog

class DialogListener(callback: UnblockCallback) : ConfirmDialog.DialogListener<Void?> {
    val mCallback: ValueCallback<Boolean?> = callback

    override fun onDismiss() {
    }

    override fun onCancel() {
        mCallback.onReceiveValue(false)
    }

    override fun onConfirm() {
        mCallback.onReceiveValue(true)
    }

    override fun onViewCreated(rootView: View) {
    }
}
