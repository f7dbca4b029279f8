package vip

import android.view.View
import com.miritix.base.mvvm.BaseVMActivity

/** The terms link of the subscription agreement (tag 2: on the subscription screen) opens the terms page. */
class VipLinkClickListener(val activity: BaseVMActivity<*, *>, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openUrl("http://www.company.example/termConditions.html")
    }
}
