/*
 * Loads an image with Glide into an ImageView and logs how long the load took. Before any load,
 * the init block tags the view with the URL, or, when the URL is empty, with the view's hash code
 * kept in tagId. load() records startTime and starts a Glide request into a CustomTarget. When the
 * drawable arrives, it is set only if the view's tag still matches, so a view reused for another
 * request is not overwritten. Each successful load is then reported as a ResourceEvent whatever
 * the tag check decided.
 */
package app.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import network.EnvConfig
import app.net.EventType
import app.net.KeepAliveStrategy
import network.NetworkStatus
import app.url.OssUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.ov.base.log.ResourceEvent

class PictureLoader(@JvmField var context: Context, @JvmField var url: String?, @JvmField var imageView: ImageView) {
    /**
     * -1 means the view is tagged by URL; any other value is the view's hash code, set when no URL
     * was given.
     */
    @JvmField var tagId = -1

    fun load() {
        this.startTime = System.currentTimeMillis()

        // An empty or null URL reaches Glide as an empty string; otherwise it is wrapped in
        // OssUrl.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) "" else OssUrl(url!!))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                }

                override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                    val drawable = resource as Drawable
                    // Only show the result if the view still carries this request's tag
                    if (tagId != -1) {
                        if (imageView.tag != null && imageView.tag is Int
                        ) {
                            val tag = imageView.tag as Int
                            if (tag == tagId) {
                                imageView.setImageDrawable(drawable)
                            }
                        }
                    } else {
                        // URL-tagged views must carry a String tag equal to url.
                        if (imageView.tag != null && imageView.tag is String
                        ) {
                            if (TextUtils.equals(imageView.tag as String, url)) {
                                imageView.setImageDrawable(drawable)
                            }
                        }
                    }
                    val useTime = System.currentTimeMillis() - startTime

                    val resourceEvent = ResourceEvent()
                    resourceEvent.event = "success"
                    val env = EnvConfig.Holder.instance
                    // When the environment is neither production nor test, the domain is an empty
                    // string.
                    resourceEvent.domain = if (env.isProduction) "https://app.vendor.example" else if (env.isTest) "https://test-app.vendor.example" else ""
                    resourceEvent.url = url
                    resourceEvent.source = "picture"
                    resourceEvent.time_consuming = "" + useTime
                    resourceEvent.net_status = "" + NetworkStatus.getNetworkType(context)
                    // The split rests only on elapsed time: 150 ms is logged as "cache", while 200
                    // ms or more is logged as "net".
                    resourceEvent.load_type = if (useTime < 200) "cache" else "net"
                    KeepAliveStrategy.log(EventType.ResourceEvent, resourceEvent)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    @JvmField var startTime: Long = 0

    /**
     * This block runs after tagId's initializer, so the hash code set here is not reset to -1.
     */
    init {
        if (TextUtils.isEmpty(url)) {
            tagId = imageView.hashCode()
            imageView.tag = tagId
        } else {
            imageView.tag = url
        }
    }
}
