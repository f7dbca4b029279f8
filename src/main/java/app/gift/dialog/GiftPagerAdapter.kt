/*
 * Feeds ViewPager2 one page per item. Each item is a list of gifts, shown in its own grid with a
 * fresh GiftAdapter. The adapter also holds the selection state shared by every page.
 */
package app.gift.dialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.newsubs.NewSubsObserver
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class GiftPagerAdapter @JvmOverloads constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_gift_vp2_child_layout, null) {
    var callback: GiftPagerCallback? = null
    var giftAdapter: GiftAdapter? = null

    /**
     * Shared by every page's GiftItemClickListener, so the tap debounce spans pages.
     */
    @JvmField
    var lastClickTime: Long = 0L

    @JvmField
    val clickIntervalMs: Int = 250

    /**
     * -1 means nothing is selected; together with giftAdapter it identifies the one selected gift
     * across pages.
     */
    @JvmField
    var selectedPosition: Int = -1

    @JvmField
    var giveCount: Int = 1

    override fun convert(holder: BaseViewHolder, item: Any) {
        val items = item as List<Any>
        val giftRecyclerView = holder.getView<RecyclerView>(R.id.item_rcv)
        // A horizontal grid with span count 4 gives four rows, filled column by column.
        giftRecyclerView.setLayoutManager(GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false))
        val adapter1 = GiftAdapter()
        giftRecyclerView.setAdapter(adapter1)
        adapter1.callback = NewSubsObserver(this)
        val giftItemClickListener = GiftItemClickListener(this, adapter1)
        adapter1.setOnItemClickListener(giftItemClickListener)
        adapter1.setList(items)
    }

    /**
     * Does nothing when no gift is selected or no adapter is recorded. Otherwise it copies
     * giveCount into the selected gift and rebinds only its count label via payload "11".
     */
    fun applyGiveCount() {
        val position = this.selectedPosition
        if (position != -1) {
            val giftAdapter = this.giftAdapter
            if (giftAdapter != null) {
                val selectedGift = giftAdapter.getItem(position) as CommonBean.IyhGiftSend?
                if (selectedGift != null) {
                    selectedGift.giveCount = (this.giveCount)
                    giftAdapter.notifyItemChanged(this.selectedPosition, "11")
                }
            }
        }
    }

    interface GiftPagerCallback {
    }
}
