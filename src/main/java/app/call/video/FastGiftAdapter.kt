/*
 * Binds each quick-give gift item to a recycled cell. It tags the icon with the gift code and
 * clears its image. It then loads the bundled icon, or the special gift's image through
 * GiftImageTarget. Last, it shows the count through WishlistGiftAdapter.showGiftCount.
 */
package app.call.video

import android.view.View
import android.widget.TextView
import app.gift.GiftCatalog
import app.loader.ResourceManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miritix.base.App
import com.miritix.biz.business.call.video.FastGiveGiftItemVO
import com.ixrorex.chat.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The quick-give gift row of the call screen: one round gift icon per item, in the same cell as
 * the wishlist row.
 */
class FastGiftAdapter : BaseQuickAdapter<FastGiveGiftItemVO, BaseViewHolder>(
    R.layout.item_video_call_wishlist_layout, null
) {

    override fun convert(holder: BaseViewHolder, item: FastGiveGiftItemVO) {
        val tvCount = holder.getView<TextView>(R.id.item_tv_count)
        val ivGift = holder.getView<View>(R.id.item_civ_gift) as CircleImageView
        val giftCode = item.gift.code ?: ""
        // The tag is set before any load starts because GiftImageTarget compares it with its own
        // code, so an image that arrives after the cell was rebound is dropped.
        ivGift.tag = giftCode
        // Clearing keeps a recycled cell from showing the previous gift while the new image loads,
        // or when neither map knows the code.
        ivGift.setImageDrawable(null)
        val catalog = GiftCatalog.Holder.instance
        // Bundled icons first, then the special gift's image URL.
        val pngPathPair = catalog.giftIconMap?.get(giftCode)
        if (pngPathPair != null) {
            ivGift.setImageDrawable(ResourceManager.loadImage(App.instance!!, pngPathPair.firstPath))
        } else {
            val specialGift = catalog.specialGifts[giftCode]
            if (specialGift != null) {
                Glide.with(App.instance!!).asDrawable().load(specialGift.giftImgUrl)
                    .into(GiftImageTarget(ivGift, giftCode))
            }
        }
        WishlistGiftAdapter.showGiftCount(ivGift, tvCount, item.num)
    }
}
