/*
 * Supplies the banner widget's pages, turning each data entry (expected to be a BannerBean) into a
 * full-size ImageView stretched with FIT_XY. onCreateHolder stores the parent's context in the
 * lateinit field, so it must run before onBindView. While useGlide is set, as it is by default,
 * images load through Glide with 30 px rounded corners; otherwise PictureLoader loads them without
 * that transform.
 */
package app.banner

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import image.ImageOptions
import app.loader.PictureLoader
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.url.OssUrl
import com.ov.network.biz.entity.CommonBean.BannerBean
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(urls: List<Any>) : BannerAdapter<Any, RecyclerView.ViewHolder>(urls) {
    lateinit var context: Context
    var useGlide = true

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
        }
        return BannerImageHolder(imageView)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: Any, position: Int, size: Int) {
        val typedHolder = holder as BannerImageHolder
        val bannerData = data as BannerBean
        if (useGlide) {
            val context = context
            val url = bannerData.pic
            val image = typedHolder.imageView

            if (TextUtils.isEmpty(url)) {
                // Tags the view with the URL, or with the view's own hashCode when the URL is
                // empty.
                image.tag = image.hashCode()
            } else {
                image.tag = url
            }
            // Empty URLs reach Glide as an empty string; others are wrapped in OssUrl.
            com.bumptech.glide.Glide.with(context).load(
                if (TextUtils.isEmpty(url)) "" else OssUrl(url!!)
            ).apply(ImageOptions.withTransform(RoundedCorners(30)))
                .into(image)
        } else {
            PictureLoader(
                context,
                bannerData.pic,
                typedHolder.imageView
            )
                .load()
        }


    }

    class BannerImageHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        val imageView = view
    }
}
