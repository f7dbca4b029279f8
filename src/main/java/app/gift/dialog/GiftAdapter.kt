/*
 * Binds one gift cell of a page grid: a selection background, an "x" count label, the coin price,
 * and an icon taken either from a remote URL for special gifts or from a locally loaded image. A
 * full bind redraws all of these. The payload overload redraws only the count ("11") or the
 * selection state ("22"), as requested by GiftItemClickListener and
 * GiftPagerAdapter.applyGiveCount. When a selected item is bound, the adapter records itself in
 * the owning GiftPagerAdapter, so the pager knows which page's list holds the selection.
 */
package app.gift.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gift.GiftCatalog
import app.image.PngPathPair
import app.loader.ResourceManager
import app.newsubs.NewSubsObserver
import com.miritix.base.App
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import java.text.DecimalFormat
import com.chad.library.adapter.base.BaseQuickAdapter

class GiftAdapter @JvmOverloads constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_gift_view, null) {
    var callback: GiftAdapterCallback? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every list item must be an IyhGiftSend; any other type throws ClassCastException here.
        val send = item as CommonBean.IyhGiftSend
        val selectedBg = holder.getView<ImageView>(R.id.item_iv_selected_bg)
        val giveCountLabel = holder.getView<TextView>(R.id.item_tv_give_count)
        val isSelected = send.isSelected
        // The cast below expects callback to be the NewSubsObserver that GiftPagerAdapter.convert
        // creates around itself, wrapping that pager adapter; a giftAdapter the pager already
        // holds is never replaced here.
        if (this.callback != null && isSelected) {
            // Register this adapter with the pager as the one holding the selection.
            val pager = (this.callback as NewSubsObserver).target as GiftPagerAdapter
            if (pager.giftAdapter == null) {
                pager.giftAdapter = this@GiftAdapter
            }
        }
        // Resource 0 clears the image, so an unselected cell shows no background and getDrawable
        // returns null, which the check below covers.
        selectedBg.setImageResource(if (isSelected) R.mipmap.item_gift_selected else 0)
        val selectedDrawable = selectedBg.getDrawable()
        if (selectedDrawable != null) {
            selectedDrawable.setAutoMirrored(true)
        }
        updateGiveCount(isSelected, giveCountLabel, send.giveCount)
        val giftKey = send.code
        val price = send.coinPrice
        val giftImg = holder.getView<ImageView>(R.id.iv_gift)
        val priceText = holder.getView<TextView>(R.id.tv_glod)
        // A null price shows as 0; the pattern "0" prints no fraction digits and no grouping
        // separator.
        priceText.setText(DecimalFormat("0").format((if (price != null) price else 0)))
        val specialGift =
            GiftCatalog.Holder.instance.specialGifts.get(giftKey)
        if (specialGift != null) {
            Glide.with(context).load(specialGift.giftImgUrl).into(giftImg)
        } else {
            val pair = GiftCatalog.Holder.instance.giftIconMap?.get(giftKey ?: "")
            if (pair != null) {
                giftImg.setImageDrawable(
                    ResourceManager.loadImage(
                        App.instance!!,
                        pair.firstPath
                    )
                )
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        val holder = helper
        val send = item as CommonBean.IyhGiftSend
        super.convert(holder, send, payloads)
        // "11": give count changed; "22": selection changed.
        for (payload in payloads) {
            if ("11" == payload) {
                updateGiveCount(
                    send.isSelected,
                    holder.getView(R.id.item_tv_give_count),
                    send.giveCount
                )
            }
            if ("22" == payload) {
                val selectBgIv = holder.getView<ImageView>(R.id.item_iv_selected_bg)
                val selected = holder.getView<TextView>(R.id.item_tv_give_count)
                val bool = send.isSelected
                selectBgIv.setImageResource(if (bool) R.mipmap.item_gift_selected else 0)
                val selectBgDrawable = selectBgIv.getDrawable()
                if (selectBgDrawable != null) selectBgDrawable.setAutoMirrored(true)
                updateGiveCount(bool, selected, send.giveCount)
            }
        }
    }

    interface GiftAdapterCallback {
    }

    companion object {
        @JvmStatic
        fun updateGiveCount(bool: Boolean, view: TextView, giveCount: Int) {
            val text: String
            if (bool) {
                view.setVisibility(View.VISIBLE)
                text = "x$giveCount"
            } else {
                view.setVisibility(View.INVISIBLE)
                text = "x1"
            }
            view.setText(text)
        }
    }
}
