package app.svga

import com.opensource.svgaplayer.SVGAImageView
import app.svga.j_2
import app.svga.s_2
import java.lang.ref.WeakReference

/**
 * The view is held weakly; if it has been collected, the loaded item is dropped.
 */
class WeakVideoCallback(private val viewRef: WeakReference<SVGAImageView>): j_2.c_2 {

    override fun onError() {
    }

    override fun onComplete(videoItem: s_2) {
        val imageView = viewRef.get() ?: return
        imageView.post(SetVideoItemTask(imageView, videoItem))
    }
}
