package app.popup

import android.view.View
import com.miritix.base.view.BaseAty

/**
 * The call screen's popup host over the screen's root view; the screen gives it a [Callback] for
 * what the popup reports back.
 */
class VideoCallPopup(val activity: BaseAty, val rootView: View) {

    interface Callback

    var callback: Callback? = null
}
