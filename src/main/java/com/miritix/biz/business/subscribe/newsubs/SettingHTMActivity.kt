package com.miritix.biz.business.subscribe.newsubs

import android.content.Intent
import com.miritix.base.App
import com.miritix.base.BaseWebActivity

/** A web page that the subscription screen opens, such as its FAQ. */
class SettingHTMActivity : BaseWebActivity() {
    companion object {
        const val URL_FAQ = "http://www.company.example/faq.html"

        @JvmStatic
        fun showUrl(url: String) {
            val activity = App.getTopActivity() ?: return
            val intent = Intent(activity, SettingHTMActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }
}
