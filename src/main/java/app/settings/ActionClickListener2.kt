/*
 * Click listener whose action picks what happens. Action 0 casts any to SettingsView2 and finishes
 * its activity. Any other value casts any to NewSubsActivity and opens the Google Play
 * subscriptions page with a VIEW intent. If any has the wrong type, the click throws
 * ClassCastException.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity

//处理独立点击事件

class ActionClickListener2
/**
 * @param action 0--返回 其他--订阅管理
 */(val any: Any, val action: Int) :
    View.OnClickListener {
    @Override
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val view = any as SettingsView2
                view.activity.finish()
            }

            else -> {
                val aty: Context = any as NewSubsActivity
                val url = "https://play.google.com/store/account/subscriptions"
                val intent =
                    Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                aty.startActivity(intent)
            }
        }
    }
}
