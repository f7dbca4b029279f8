package app.call.video

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a quick-give gift: hands the adapter and the position to [onClick] (GiftSelectFunction).
 */
class FastGiftItemClickListener(
    private val onClick: (Any?, Any?) -> Any?,
    private val adapter: FastGiftAdapter
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onClick(this.adapter, position)
    }
}
