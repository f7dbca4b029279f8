/*
 * Dispatches a received value by kind. Kind 0 makes the CameraStateListener's fragment set up its
 * rear camera button. Other kinds add Block/UnBlock and Follow/UnFollow entries to a MoreDialog
 * from the UserInfo, then rebuild its menu.
 */
package app.beltanix

import android.webkit.ValueCallback
import app.ui.report.MoreDialog
import com.ov.network.biz.entity.CommonBean

class UserInfoCallback2(val owner: Any, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val b = owner as CameraStateListener
                val info = value as CommonBean.RearCameraInfo?
                val a1 = b.fragment
                a1.setupRearCameraButton()
            }
            else -> {
                val b = owner as MoreDialog
                val info = value as CommonBean.UserInfo?
                if (info != null) {
                    b.menuItems?.add(if (info.isBlock) "UnBlock" else "Block")
                    b.menuItems?.add(if (info.isFriend) "UnFollow" else "Follow")
                    b.buildMenu()
                }
            }
        }
    }
}
