/*
 * Binds video media items to cells that show a cover image with one of two overlays: a play badge,
 * or a coin-price panel for locked items. initView looks up the views and sets icons and rounded
 * backgrounds once per holder. bind then switches between the two overlays. A locked cover loads
 * through a BitmapTarget that is handed the whole holder, and the returned target is kept so the
 * next bind can clear it. An unlocked cover loads directly into coverImage.
 */
package app.image2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.loader.ResourceManager
import app.recycler.BaseListAdapter
import app.ui.UiUtils
import app.url.OssUrl
import com.miritix.base.view.BaseAty
import com.miritix.base.view.widget.IyhRoundImageView
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

class VideoMediaAdapter(aty: BaseAty, list: ArrayList<CommonBean.IyhMedia>) :
    BaseListAdapter<CommonBean.IyhMedia, BaseListAdapter.ItemViewHolder<CommonBean.IyhMedia>>(aty, list) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_mia_veo
    }

    override fun createViewHolder(group: ViewGroup): ItemViewHolder<CommonBean.IyhMedia> {
        return VideoMediaHolder(inflateItemView(group))
    }

    class VideoMediaHolder(view: View) : ItemViewHolder<CommonBean.IyhMedia>(view) {

        lateinit var coverImage: IyhRoundImageView
        lateinit var playRoot: FrameLayout
        lateinit var coinRoot: ConstraintLayout
        lateinit var coinCount: AppCompatTextView
        /**
         * Holds the pending locked-cover request; it is null after an unlocked bind.
         */
        private var coverTarget: BitmapTarget? = null


        override fun bind(context: Context, position: Int, arg: Int, media: CommonBean.IyhMedia) {
            super.bind(context, position, arg, media)
            // Cancels the previous locked load first, so a recycled cell cannot receive the cover
            // of the item it showed before.
            coverTarget?.let { Glide.with(context).clear(it) }
            coverTarget = null

            // Stays the empty string when thumbUrl is null or empty, and in that case the empty
            // string is what Glide is given to load.
            var url: Any = ""
            if (media.isLock) {
                coinCount.setText("" + media.coins)
                coinRoot.setVisibility(View.VISIBLE)
                playRoot.setVisibility(View.GONE)
                // Cancels any direct load into the cover left from an earlier unlocked bind before
                // the locked request starts.
                Glide.with(context).clear(coverImage)

                val thumbUrl = media.thumbUrl
                if (!TextUtils.isEmpty(thumbUrl)) {
                    url = OssUrl(thumbUrl!!)
                }
                // Locked covers go through BitmapTarget, which gets the whole holder, instead
                // of loading straight into coverImage.
                coverTarget = Glide.with(context).load(url).into(BitmapTarget(this, context))
            } else {
                // Resets the price text to 0 even though the panel is hidden, so a recycled cell
                // never keeps a locked item's count.
                coinCount.setText("" + 0)
                coinRoot.setVisibility(View.GONE)
                playRoot.setVisibility(View.VISIBLE)

                val thumbUrl = media.thumbUrl
                if (!TextUtils.isEmpty(thumbUrl)) {
                    url = OssUrl(thumbUrl!!)
                }
                // No target is kept here, because the next bind can still cancel this load through
                // the clear on coverImage in the locked branch or through Glide replacing the
                // view's request.
                Glide.with(context).load(url).into(coverImage)
            }
        }

        override fun initView(view: View) {
            coverImage = itemView.findViewById(R.id.cover)
            playRoot = itemView.findViewById(R.id.play_root)
            coinRoot = itemView.findViewById(R.id.coin_root)
            coinCount = itemView.findViewById(R.id.coin_count)

            // Both icons are loaded by file name through ResourceManager once per holder, not on
            // every bind.
            view.findViewById<AppCompatImageView>(R.id.coins_img)
                .setImageDrawable(ResourceManager.loadImage(view.context, "iyh_ic_coin.png"))

            view.findViewById<AppCompatImageView>(R.id.iv_play).setImageDrawable(
                ResourceManager.loadImage(view.context, "iyh_ic_play.png")
            )

            // The coin panel uses a corner value of 5 and the play badge uses 50, each with its
            // own colour, and both backgrounds are created once here.
            coinRoot.setBackground(
                UiUtils.createRoundedDrawable(
                    view.context,
                    Color.parseColor("#70000000"),
                    5
                )
            )
            playRoot.setBackground(
                UiUtils.createRoundedDrawable(
                    view.context,
                    Color.parseColor("#40000000"),
                    50
                )
            )
        }
    }
}
