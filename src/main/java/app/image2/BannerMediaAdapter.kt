/*
 * Shows a list of media items as banner pages, each inflated from a single layout sized to fill
 * the banner. onCreateHolder stores the parent's context, and onBindView later passes it to
 * PictureLoader. For a locked item, bind shows a rounded panel with the coin price and loads the
 * middle thumbnail through Glide into a BitmapLoadTarget that wraps the loader. For an unlocked
 * item, bind hides the panel and calls the loader's own load.
 */
package app.image2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.loader.BitmapLoadTarget
import app.loader.PictureLoader
import app.loader.ResourceManager
import app.ui.UiUtils
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import com.youth.banner.adapter.BannerAdapter

class BannerMediaAdapter(list: ArrayList<CommonBean.IyhMedia>) : BannerAdapter<CommonBean.IyhMedia, BannerMediaAdapter.BannerMediaHolder>(list) {

    /**
     * Assigned only in onCreateHolder, so onBindView depends on at least one holder having been
     * created first; reading it earlier would throw.
     */
    lateinit var context:Context

    override fun onCreateHolder(group: ViewGroup,viewType:Int): BannerMediaHolder {
        context = group.context
        var v = LayoutInflater.from(group.context).inflate(R.layout.item_mia_ig, null, false)
        // -1 is MATCH_PARENT for both width and height, so every page fills the banner; the layout
        // was inflated without a parent, so it has no params until this line sets them.
        v.layoutParams = ViewGroup.LayoutParams(-1,-1)
        return BannerMediaHolder(v)
    }

    class BannerMediaHolder(view: View) : RecyclerView.ViewHolder(view) {

        val coverImage: AppCompatImageView = itemView.findViewById(R.id.img)
        val lockRoot: ConstraintLayout = itemView.findViewById(R.id.lock)
        val coinCount: AppCompatTextView = itemView.findViewById(R.id.coin_count)

        init {
            itemView.findViewById<AppCompatImageView>(R.id.coins_img)
                .setImageDrawable(ResourceManager.loadImage(itemView.context, "iyh_ic_coin.png"))
            // The rounded background is built once per holder rather than on every bind.
            lockRoot.setBackground(
                UiUtils.createRoundedDrawable(
                    itemView.context,
                    Color.parseColor("#70000000"),
                    5
                )
            )
        }
    }

    override fun onBindView(holder: BannerMediaHolder, data: CommonBean.IyhMedia, position: Int, size: Int) {
        if(data.isLock){
            holder.lockRoot.setVisibility(View.VISIBLE)
            // Concatenating with an empty string turns the numeric coin count into text.
            holder.coinCount.setText(""+data.coins)

            // The loader is used here only as a holder of the view, URL and start time, which the
            // target reads back.
            val loader = PictureLoader(context, data.middleThumbUrl, holder.coverImage)
            // Moment the load started
            loader.startTime = System.currentTimeMillis()
            val requestManager = Glide.with(loader.imageView)
            val url = loader.url
            val model: Any
            // A null or empty URL becomes an empty-string model, so the url!! on the else branch
            // runs only on a non-empty string.
            if (TextUtils.isEmpty(url)) {
                model = ""
            } else {
                model = OssUrl(url!!)
            }
            requestManager.load(model).into(BitmapLoadTarget(loader))
        }else{
            holder.lockRoot.setVisibility(View.GONE)
            PictureLoader(context,data.middleThumbUrl, holder.coverImage).load()
        }
    }
}
