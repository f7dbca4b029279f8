package app.blocklist

import android.view.KeyEvent
import android.view.View
import com.miritix.biz.business.home.usercenter.block.mvp.IyhBlockActivity

/**
 * mTag picks the action: 0 finishes IyhBlockActivity; any other value does nothing. The target
 * must match that cast.
 */
class ClickHandler(val mTargetObj: KeyEvent.Callback, val mTag: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mTag) {
            0 -> (mTargetObj as IyhBlockActivity).finish()
        }
    }
}
