/*
 * Casts the result to Boolean, reports it to onResult, then dismisses the dialog; a non-Boolean
 * value throws first.
 */
package app.camera

import android.webkit.ValueCallback
import app.dialog2.CameraHintDialog

/**
 * 打开后置摄像头结果回调处理类
 */
class OpenResultCallback(
    val onResult: (Boolean) -> Unit,
    val dialog: CameraHintDialog
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        onResult(value as Boolean)
        dialog.dismiss()
    }
}
