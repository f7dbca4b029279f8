package app.blocklist

import android.view.KeyEvent
import android.view.View
import com.miritix.biz.business.home.usercenter.block.mvp.IyhBlockActivity
import com.facebook.FacebookButtonBase

/**
 * mTag picks the action: 0 finishes IyhBlockActivity, any other value forwards to
 * FacebookButtonBase.a. The target must match that cast.
 */
class ClickHandler(val mTargetObj: KeyEvent.Callback, val mTag: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mTag) {
            0 -> (mTargetObj as IyhBlockActivity).finish()
            else -> FacebookButtonBase.a(mTargetObj as FacebookButtonBase, v)
        }
    }
}
