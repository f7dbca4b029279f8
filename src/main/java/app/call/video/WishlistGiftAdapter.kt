/*
 * Wishlist items are bound as circular gift icons with count badges. A full bind resolves the icon
 * from the catalog's bundled map first, then from the special-gift URL map through Glide, and
 * otherwise clears it. Both the full bind and the payload-11 bind end with showGiftCount. A
 * partial bind with payload 11 redraws only the count and badge animation, leaving the icon
 * untouched.
 */
package app.call.video

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.anim.AnimatorWrapperFactory
import com.miritix.base.App
import com.miritix.biz.business.call.video.WishlistItemVO
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrorex.chat.R
import de.hdodenhof.circleimageview.CircleImageView
import app.gift.GiftCatalog
import app.loader.ResourceManager
import support.AnimEndAction

/**
 * Starts with a null data list, which the adapter base class holds as an empty list.
 */
class WishlistGiftAdapter : BaseQuickAdapter<WishlistItemVO, BaseViewHolder>(
    R.layout.item_video_call_wishlist_layout, null
) {

    override fun convert(holder: BaseViewHolder, item: WishlistItemVO) {
        val tvCount = holder.getView<TextView>(R.id.item_tv_count)
        val ivGift = holder.getView<View>(R.id.item_civ_gift) as CircleImageView
        // A null gift code becomes an empty string for the view tag, both map lookups and the
        // Glide target.
        val giftCode = item.gift.code ?: ""
        ivGift.tag = giftCode
        val catalog = GiftCatalog.Holder.instance
        // Bundled icons take priority. The URL load runs only for codes missing from this map. A
        // code in neither map clears the image here.
        val pngPathPair = catalog.giftIconMap?.get(giftCode)
        if (pngPathPair != null) {
            val imagePath = pngPathPair.firstPath
            ivGift.setImageDrawable(ResourceManager.loadImage(App.instance!!, imagePath))
        } else {
            val specialGift = catalog.specialGifts[giftCode]
            if (specialGift != null) {
                val request = Glide.with(App.instance!!).asDrawable()
                // the gift image URL becomes the request's model
                request.load(specialGift.giftImgUrl).into(GiftImageTarget(ivGift, giftCode))
            } else {
                ivGift.setImageDrawable(null)
            }
        }
        showGiftCount(ivGift, tvCount, item.num)
    }

    override fun convert(holder: BaseViewHolder, item: WishlistItemVO, payloads: List<Any>) {
        // The base convert runs first. Payloads other than the Int 11 add nothing here, and each
        // 11 in the list reruns the count update once.
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // payload 11 asks for the gift count to be refreshed
            if (payload is Int && payload == 11) {
                val ivGift = holder.getView<View>(R.id.item_civ_gift) as CircleImageView
                val tvCount = holder.getView<TextView>(R.id.item_tv_count)
                showGiftCount(ivGift, tvCount, item.num)
            }
        }
    }

    companion object {

        @JvmStatic
        fun showGiftCount(ivGift: CircleImageView, tvTotal: TextView, count: Int) {
            // A count of 0 or 1 hides the badge while keeping its space. Counts 2 to 9 are padded
            // with a space on each side, so 3 shows " 3 ", and 10 or more show plain.
            if (count > 1) {
                tvTotal.text = if (count > 9) Integer.toString(count) else " $count "
                tvTotal.visibility = View.VISIBLE
                // Every call with a count above 1 scales the icon to 0.7 over 300 ms on an
                // accelerating curve, then runs AnimEndAction with mode 2. When viewRef.get()
                // returns null, the scale and end-action calls are skipped.
                val animator = AnimatorWrapperFactory.animate(ivGift)
                animator.viewRef.get()?.animate()?.scaleX(0.7f)
                animator.viewRef.get()?.animate()?.scaleY(0.7f)
                animator.setDuration(300L)
                val endAction = AnimEndAction(ivGift, 2)
                animator.viewRef.get()?.animate()?.withEndAction(endAction)
                animator.setInterpolator(AccelerateInterpolator())
                animator.start()
            } else {
                tvTotal.visibility = View.INVISIBLE
            }
        }
    }
}
