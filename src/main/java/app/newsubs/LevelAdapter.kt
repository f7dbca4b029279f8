/*
 * Binds each subscription plan row: coin count, monthly price, level icon, level title and the
 * selection marks, with colors chosen by the dark flag. A full bind goes through the two-argument
 * convert. A partial refresh with payload 1 reruns only bindSelection, so a change of selected
 * plan need not redraw the rest of the row.
 */
package app.newsubs

import adapters.BaseItemAdapter
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ov.network.biz.entity.UserVipInfoListBean
import com.ixrorex.chat.R
import app.loader.ResourceManager
import app.purchase.PriceFormatter
import app.subscribe.SubsDataHelper

/**
 * dark picks the palette. When true, coin text is black and an unselected row shows the unselected
 * line image. When false, text is white and an unselected row shows no line.
 */
class LevelAdapter(val dark: Boolean) :
    BaseItemAdapter<UserVipInfoListBean, BaseViewHolder>(R.layout.item_new_subs_level_layout, null) {
    override fun convert(holder: BaseViewHolder, item: UserVipInfoListBean) {
        val text = holder.getView<TextView>(R.id.item_tv_coin)
        text.text = "${item.exchangeCoins}"
        text.setTextColor(if (dark) Color.BLACK else Color.WHITE)
        // The price cell reads as the formatted plan price, a slash, then the localized str_month
        // string.
        holder.setText(
            R.id.item_tv_price, "${PriceFormatter.format(item)}" +
                    "/${ResourceManager.getString("str_month")}"
        )
        holder.setImageResource(R.id.item_iv_icon, SubsDataHelper.levelIcon(item))
        // vipType 0, 1 and 2 map to the gold, platinum and diamond titles; any other value leaves
        // the title empty.
        holder.setText(
            R.id.tv_level_title, when (item.vipType) {
                0 -> ResourceManager.getString("subs_gold")
                1 -> ResourceManager.getString("subs_platinum")
                2 -> ResourceManager.getString("subs_diamond")
                else -> ""
            }
        )
        bindSelection(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UserVipInfoListBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        for (p in payloads) {
            // The safe cast turns non-Int payloads into null, so only an Int payload of 1 redraws
            // the selection and every other payload is ignored here.
            when (p as? Int) {
                1 -> {
                    bindSelection(holder, item)
                }
            }
        }

    }

    fun bindSelection(holder: BaseViewHolder, item: UserVipInfoListBean) {
        if (dark)
            if (!item.isSelected) {
                holder.setBackgroundResource(
                    R.id.item_v_selected_line,
                    R.mipmap.ic_new_subs_level_unselecter_line
                )
            } else {
                holder.setBackgroundResource(
                    R.id.item_v_selected_line,
                    R.mipmap.ic_new_subs_level_selecter_line
                )
            }
        else
            if (!item.isSelected) {
                // Background resource 0 clears the line image in the light palette.
                holder.setBackgroundResource(R.id.item_v_selected_line, 0)
            } else {
                holder.setBackgroundResource(
                    R.id.item_v_selected_line,
                    R.mipmap.ic_new_subs_level_selecter_line
                )
            }
        holder.setBackgroundResource(
            R.id.tv_level_title,
            if (item.isSelected) R.mipmap.botton_level_selected else R.mipmap.botton_level_unselected
        )
    }
}
