/*
 * Opens the draggable image viewer for a list of URLs. Each URL serves as both thumbnail and
 * original, downloading is turned off, and the activity opens with no transition animation.
 */
package imageviewer

import android.app.Activity
import android.content.Intent
import com.draggable.library.extension.ImagesViewerActivity
import com.draggable.library.extension.entities.DraggableImage

object ImageViewerHelper {

    class ImageItem(val thumbnailUrl: String, val originUrl: String) {
        val size = 0L
    }

    @JvmStatic
    fun openImageViewer(context: Activity, urls: ArrayList<String>, position: Int) {
        val items = ArrayList<ImageItem>()
        urls.forEach { items.add(ImageItem(it, it)) }
        // Returns before building any intent when urls is empty.
        if (items.isEmpty()) return
        val draggableImages = ArrayList<DraggableImage>()
        items.forEachIndexed { _, item ->
            val draggableImage = DraggableImage(item.originUrl, item.thumbnailUrl, size = item.size, canDownload = false)
            draggableImage.adjustImageUrl()
            draggableImages.add(draggableImage)
        }
        val intent = Intent(context, ImagesViewerActivity::class.java)
        intent.putExtra("draggableImages", draggableImages)
        // position is passed through as the start index without a range check.
        intent.putExtra("index", position)
        context.startActivity(intent)
        context.overridePendingTransition(0, 0)
    }
}
