/*
 * Passes a purchase result to onResult, then dismisses the dialog; a null or non-Boolean value
 * makes the cast throw before either step.
 */
package app.camera

import android.webkit.ValueCallback
import app.dialog2.CameraHintDialog

class CloseResultCallback(
    val onResult: (Boolean) -> Unit,
    val dialog: CameraHintDialog
) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        val success = value as Boolean
        onResult(success)
        dialog.dismiss()
    }
}
