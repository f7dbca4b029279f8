package app.dialog2

import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.appcompat.widget.AppCompatTextView

/** The translation of one text of the guide dialog: it replaces the text that was shown. */
class TranslateCallback(val dialog: StrongGuideDialog, val textView: AppCompatTextView) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (!TextUtils.isEmpty(value) && dialog.visible) {
            textView.post { textView.text = value }
        }
    }
}
