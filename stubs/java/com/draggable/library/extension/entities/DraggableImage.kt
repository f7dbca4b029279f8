/*
 * Stands in for DraggableImageViewer's image entry (com.draggable.library.extension.entities; the library is
 * not served by any registry here): one image that ImagesViewerActivity shows, by its full-size and
 * thumbnail addresses.
 */
package com.draggable.library.extension.entities

import java.io.Serializable

class DraggableImage(
    var originUrl: String,
    var thumbnailUrl: String,
    val size: Long = 0L,
    val canDownload: Boolean = true
) : Serializable {

    /** Fills a missing address from the other one, so either can be shown first. */
    fun adjustImageUrl() {
        if (thumbnailUrl.isEmpty()) {
            thumbnailUrl = originUrl
        }
        if (originUrl.isEmpty()) {
            originUrl = thumbnailUrl
        }
    }
}
