package imageviewer

import android.app.Activity
import android.widget.ImageView

/**
 * The single-image page's state: its activity, the image view and the shown url.
 */
class SingleImagePresenter {
    lateinit var activity: Activity
    lateinit var imageView: ImageView
    var url: String? = null
}
