package app.call.video

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a loaded special-gift image on its row's icon, unless the row has been rebound to another
 * gift meanwhile (the icon's tag holds the gift code it shows).
 */
class GiftImageTarget(private val imageView: ImageView, private val giftCode: String) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (giftCode == imageView.tag) {
            imageView.setImageDrawable(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
