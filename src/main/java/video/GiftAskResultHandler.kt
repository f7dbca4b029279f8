package video

import android.view.View
import app.call.video.VideoCallView
import app.config.StrategyManager
import com.miritix.biz.business.call.video.WishlistItemVO
import com.miritix.biz.widget.packb.IyhGiftAskView

/**
 * The call screen's listener on its gift-ask view. An ask that ends without the gift being sent
 * moves into the call's wishlist row, where an ask for a gift already listed adds to its count.
 */
class GiftAskResultHandler(@JvmField val target: VideoCallView) : IyhGiftAskView.AskGiftListener {

    fun onAskFinished(item: WishlistItemVO) {
        if (item.isGive) return
        val adapter = target.wishlistAdapter
        val index = adapter.data.indexOfFirst { it.gift.code == item.gift.code }
        if (index >= 0) {
            adapter.data[index].num += item.num
            // Payload 11 refreshes only the count of the row.
            adapter.notifyItemChanged(index + adapter.headerLayoutCount, 11)
        } else {
            adapter.addData(item)
        }
        // The review package never shows the wishlist.
        if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            target.wishlistLayout.visibility = View.VISIBLE
        }
    }
}
