package app.keyboard

import android.view.View
import app.call.video.VideoCallView
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Follows the soft keyboard on the call screen: while it is up the chat input row shows in place
 * of the bottom buttons, and when it goes down the buttons come back.
 */
class GiftSelectCallback(private val view: VideoCallView) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        val keyboardUp = height > 0
        view.inputContainer.visibility = if (keyboardUp) View.VISIBLE else View.GONE
        view.bottomBtnLayout.visibility = if (keyboardUp) View.GONE else View.VISIBLE
    }
}
