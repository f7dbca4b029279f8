package dialog

import android.app.Activity
import android.view.View
import app.video.VideoLoadState
import imageviewer.SingleImagePresenter

/** The back button of a page: closes the page. Tag 0: the owner is the activity; 1: it holds it. */
class BackClickListener(private val target: Any, private val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> (target as Activity).finish()
            else -> if (target is VideoLoadState) {
                target.activity?.finish()
            } else {
                (target as SingleImagePresenter).activity?.finish()
            }
        }
    }
}
