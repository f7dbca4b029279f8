/*
 * Handles a Boolean result according to kind. Kind 0 updates the like button on an
 * AnchorDetailPresenter when the value is true and marks its userInfo as a friend. Any other kind
 * asks the server to unblock the MoreDialog's target when the value is true.
 */
package anchor

import android.webkit.ValueCallback
import api.UserRequests
import app.ui.report.MoreDialog
import app.ui.report.UnblockCallback

class BoolCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueCallback<Any?> {

    @Override
    override fun onReceiveValue(t: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as AnchorDetailPresenter
                val isFollow = t as Boolean

                if (isFollow) {
                    val holder = presenter.view as DetailViewHolder
                    holder.updateLikeButton(8)
                }

                val userInfo = presenter.userInfo
                // The friend flag is set whether the Boolean was true or false, but only after
                // userInfo has loaded.
                if (userInfo == null) return

                userInfo.isFriend = true
                return
            }

            else -> {
                val dialog = target as MoreDialog

                val isConfirmed = t as Boolean
                if (isConfirmed) {
                    val targetUserId = dialog.iyTargetId
                    // A false answer sends no request.
                    UserRequests.removeBlock(targetUserId, UnblockCallback(dialog))
                }
                return
            }

        }

    }

}
