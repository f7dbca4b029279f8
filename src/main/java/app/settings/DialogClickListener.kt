/*
 * Click listener that either dismisses the Dialog passed as any (action 0), or, for any other
 * action, opens the clicked view's String tag as a URL in the NewSubsActivity passed as any. A
 * missing or non-String tag does nothing.
 */
package app.settings

import android.app.Dialog
import android.view.View
import com.miritix.base.mvvm.BaseVMActivity
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity

//处理点击事件

class DialogClickListener
/**
 * @param action 0-- 隐藏 dialogBox 其他--处理View的tag
 */(val any: Any, val action: Int) :
    View.OnClickListener {
    @Override
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = any as Dialog
                dialog.dismiss()
            }

            else -> {
                val activity = any as NewSubsActivity
                val url: String? = v.tag as? String
                if (url != null) {
                    activity.openUrl(url)
                }
            }
        }
    }
}
