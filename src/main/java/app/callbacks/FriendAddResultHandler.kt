package app.callbacks

import android.view.View
import android.webkit.ValueCallback
import app.call.video.VideoCallView
import app.user.UserInfoCache

/**
 * Result of the follow request sent from the call screen. Kind 0: a success hides the follow
 * button, tells the other screens whom the user now follows and reloads the peer's cached info;
 * a failure changes nothing.
 */
class FriendAddResultHandler(private val target: Any, private val kind: Int) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        val presenter = target as VideoCallPresenter
        if (value != true) return
        (presenter.view as VideoCallView).likeButton.visibility = View.GONE
        presenter.peerUserId?.let { app.event.BlockedUsers.friendAddSubject.accept(it) }
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(presenter.peerUserId, true, null)
    }
}
