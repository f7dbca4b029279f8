package app.url

import com.bumptech.glide.load.model.GlideUrl
import app.urlkey.UrlResolver

/**
 * 图片地址包装：去掉查询串后的地址连同 x-oss-process 所在的参数段一起交给 UrlResolver，
 * 计算结果缓存在 resolvedUrl 中。
 */
class OssUrl(url: String) : GlideUrl(url) {
    @JvmField var rawUrl: String = url
    @JvmField var resolvedUrl: String = ""

    @Override
    override fun getCacheKey(): String {
        // Returns the stored value once a non-empty result has been computed.
        if (!resolvedUrl.isEmpty()) return resolvedUrl
        val src = rawUrl
        val resolved = if (src.isEmpty()) "" else {
            // Drops the query string, e.g. "a/b.jpg?w=1" becomes "a/b.jpg".
            val cleanPath = if (src.contains(("?"))) src.split(("?"))[0]
            else src
            // The &-split part that holds x-oss-process is picked, only when
            // x-oss-process appears in the URL.
            val ossProcess =
                if ((src.contains(("x-oss-process")))) src.split(("&")).first { it.contains("x-oss-process") }
                else ""
            UrlResolver.resolve(cleanPath, ossProcess)
        }
        resolvedUrl = resolved
        return resolvedUrl
    }

    companion object Factory {
        /**
         * Null or empty input yields "" instead of a wrapper.
         */
        @JvmStatic
        fun create(url: String?): Any =
            if (url.isNullOrEmpty()) "" else OssUrl(url)
    }
}
