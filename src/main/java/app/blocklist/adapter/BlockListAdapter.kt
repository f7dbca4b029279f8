/*
 * Fills one blocked-user row per list item, setting the nickname, the country and the avatar
 * image.
 */
package app.blocklist.adapter

import android.widget.ImageView
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrorex.chat.R
import com.ov.network.biz.entity.CommonBean2
import image.ImageOptions

/**
 * One row per blocked user: avatar, nickname and country, with the restore button.
 */
class BlockListAdapter :
    BaseQuickAdapter<CommonBean2.BlockListBean, BaseViewHolder>(R.layout.block_item_list_layout) {

    override fun convert(holder: BaseViewHolder, item: CommonBean2.BlockListBean) {
        holder.setText(R.id.tvNickname, item.nickName)
        holder.setText(R.id.tvLocation, item.registerCountry)
        val avatar = holder.getView<ImageView>(R.id.imgAvatar)
        val url = item.avatar
        // A null or empty avatar is loaded as an empty string instead of being wrapped in OssUrl.
        // Calling into() on a recycled row's view replaces any earlier load on that view.
        Glide.with(avatar).load(if (url.isNullOrEmpty()) "" else OssUrl(url)).apply(ImageOptions.avatarOptions()).into(avatar)
    }
}
