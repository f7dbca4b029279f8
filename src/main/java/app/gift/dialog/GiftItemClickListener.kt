/*
 * Handles a tap on one gift cell. It drops taps that come too fast, using a clock shared through
 * the pager adapter. It then moves the single selection from whichever page held it to the tapped
 * item, and lets the dialog reset the give count for the new gift's price.
 */
package app.gift.dialog

import android.view.View
import app.support.NoticeContentObserver
import com.ov.network.biz.entity.CommonBean

class GiftItemClickListener(
    pagerAdapter: GiftPagerAdapter,
    giftAdapter: GiftAdapter
) : com.chad.library.adapter.base.listener.OnItemClickListener {
    val pagerAdapter: GiftPagerAdapter
    val giftAdapter: GiftAdapter

    init {
        this.pagerAdapter = pagerAdapter
        this.giftAdapter = giftAdapter
    }

    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pagerAdapter = this.pagerAdapter
        val giftAdapter = this.giftAdapter
        val now = System.currentTimeMillis()
        // Ignore clicks that come within clickIntervalMs of the previous one.
        if (pagerAdapter.lastClickTime == 0L ||
            now - pagerAdapter.lastClickTime >= pagerAdapter.clickIntervalMs
        ) {
            // A lastClickTime of 0 lets the first tap through. For example, after a tap at 1000
            // ms, one at 1200 is dropped and one at 1250 is accepted.
            pagerAdapter.lastClickTime = now
            val data = giftAdapter.getItem(position) as CommonBean.IyhGiftSend?
            if (data != null) {
                val oldAdapter = pagerAdapter.giftAdapter
                val oldPosition = pagerAdapter.selectedPosition
                // The old selection may sit in another page's adapter. It is cleared, with
                // giveCount back to 1, and fully rebound without a payload. Tapping the selected
                // item again clears it and then selects it once more.
                if (oldPosition != -1 && oldAdapter != null) {
                    val lastData = oldAdapter.getItem(oldPosition) as
                            CommonBean.IyhGiftSend?
                    if (lastData != null) {
                        lastData.isSelected = false
                        lastData.giveCount = 1
                        oldAdapter.notifyItemChanged(pagerAdapter.selectedPosition)
                    }
                }
                data.isSelected = (true)
                // When the pager has a callback, applyCountOptions below overwrites this count
                // with the tier's first value.
                data.giveCount = pagerAdapter.giveCount
                giftAdapter.notifyItemChanged(position, "22")
                pagerAdapter.selectedPosition = position
                pagerAdapter.giftAdapter = giftAdapter
                val activeCallback = pagerAdapter.callback
                if (activeCallback != null) {
                    val dialog = (activeCallback as NoticeContentObserver).owner as GiftDialog2
                    val coinPrice = data.coinPrice
                    dialog.applyCountOptions(if (coinPrice != null) coinPrice else 0, false)
                }
            }
        }
    }
}
