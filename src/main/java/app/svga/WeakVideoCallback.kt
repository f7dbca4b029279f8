/*
 * A parse-completion listener that holds its SVGAImageView only weakly, so it skips the result if
 * the view has been collected. On success it posts a SetVideoItemTask to the view's message queue,
 * and on error it does nothing.
 */
package app.svga

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

class WeakVideoCallback(private val viewRef: WeakReference<SVGAImageView>): SVGAParser.ParseCompletion {

    override fun onError() {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val imageView = viewRef.get() ?: return
        imageView.post(SetVideoItemTask(imageView, videoItem))
    }
}
