package app.image2

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a locked video's cover into its row; the row's coin overlay, set before the load, stays
 * over it.
 */
class LockedVideoTarget(
    private val holder: VideoMediaAdapter.VideoMediaHolder,
    private val context: Context
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.coverImage.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        holder.coverImage.setImageDrawable(placeholder)
    }
}
