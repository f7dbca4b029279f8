/*
 * Binds media items to thumbnail cells in a list and marks one cell as selected with a coloured
 * border. The selection is a companion field shared by every instance, and constructing any
 * adapter resets it to 0. Each bind first clears the locked-thumbnail request that the holder is
 * still tracking. A locked item then shows the lock icon and loads through a BitmapDrawableTarget
 * that receives the holder. An unlocked item hides the icon and loads straight into the cover
 * image.
 */
package app.image2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.recycler.BaseListAdapter
import app.url.OssUrl
import androidx.core.content.ContextCompat
import com.miritix.base.App
import com.miritix.base.view.BaseAty
import com.miritix.base.view.widget.IyhRoundImageView
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

class ImageMediaAdapter(aty: BaseAty, list: ArrayList<CommonBean.IyhMedia>) :
    BaseListAdapter<CommonBean.IyhMedia, BaseListAdapter.ItemViewHolder<CommonBean.IyhMedia>>(aty, list) {

    companion object{
        // Position of the item drawn with the highlight color
        @JvmField
        var selectedIndex = 0;
    }
    init {
        selectedIndex = 0;
    }

    override fun getItemLayoutId() = R.layout.item_mia_img_sll

    override fun createViewHolder(group: ViewGroup): ItemViewHolder<CommonBean.IyhMedia> {
        return ImageMediaHolder(inflateItemView(group))
    }

    class ImageMediaHolder(view: View) : ItemViewHolder<CommonBean.IyhMedia>(view) {

        lateinit var coverImage: IyhRoundImageView
        lateinit var lockIcon: AppCompatImageView
        /**
         * Holds the last locked-thumbnail request so the next bind can cancel it; it is null after
         * an unlocked bind.
         */
        private var lockTarget: BitmapDrawableTarget? = null

        override fun bind(context: Context, position: Int, arg: Int, media: CommonBean.IyhMedia) {
            super.bind(context, position, arg, media)
            // Clearing the old request first stops a recycled holder from receiving a late bitmap
            // meant for the item it showed before.
            Glide.with(context).clear(lockTarget)
            lockTarget = null
            // The model stays the empty string when thumbUrl is null or empty.
            var url: Any = ""
            if (media.isLock) {
                // Cancels any direct load left from an earlier unlocked bind and blanks the view,
                // so the previous picture does not show while the locked load runs.
                Glide.with(context).clear(coverImage)
                coverImage.setImageDrawable(null)
                lockIcon.setVisibility(View.VISIBLE)
                val thumbUrl = media.thumbUrl
                if (!TextUtils.isEmpty(thumbUrl)) {
                    url = OssUrl(thumbUrl!!)
                }
                lockTarget = Glide.with(context).load(url).into(BitmapDrawableTarget(this, context))
            } else {
                // Unlocked items hide the lock icon here; the locked branch shows it.
                lockIcon.setVisibility(View.GONE)
                val thumbUrl = media.thumbUrl
                if (!TextUtils.isEmpty(thumbUrl)) {
                    url = OssUrl(thumbUrl!!)
                }
                Glide.with(context).load(url).into(coverImage)
            }
            // Highlight the selected item, other items get a transparent color
            val c=coverImage
            var color:Int
            // For example, with selectedIndex 2, only the cell bound at position 2 gets the
            // highlight colour; every other cell gets transparent.
            if(position== ImageMediaAdapter.selectedIndex){
                color= ContextCompat.getColor(App.instance!!, R.color.color_al9EGk);
            }else{
                color=ContextCompat.getColor(App.instance!!,android.R.color.transparent);

            }
            // Skipping the invalidate when the colour is unchanged avoids a redraw on rebinds that
            // keep the same state.
            if (c.borderColor != color) {
                c.borderColor = color
                c.invalidate()
            }
        }

        override fun initView(view: View) {
            // These lateinit views are assigned here, and bind reads them, so this setup must have
            // run before any bind.
            coverImage = itemView.findViewById(R.id.img)
            lockIcon = itemView.findViewById(R.id.lock)
        }
    }
}
