package app.call.video

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a wishlist gift: hands the adapter and the position to [onClick] (WishlistGiftFunction).
 */
class WishlistItemClickListener(
    private val onClick: (Any?, Any?) -> Any?,
    private val adapter: WishlistGiftAdapter
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onClick(this.adapter, position)
    }
}
