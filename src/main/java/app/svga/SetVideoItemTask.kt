/*
 * A Runnable that copies the view's anti-alias flag onto the parsed animation, installs it on the
 * view, applies the view's scale type to the drawable, and starts playback only when auto-play is
 * on.
 */
package app.svga

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class SetVideoItemTask(private val imageView: SVGAImageView, private val videoItem: SVGAVideoEntity): Runnable {

    override fun run() {
        videoItem.isAntiAlias = imageView.isAntiAlias
        imageView.setVideoItem(videoItem)
        imageView.getSVGADrawable()?.scaleType = imageView.getScaleType()
        if (imageView.isAutoPlay) {
            imageView.startAnimation()
        }
    }
}
