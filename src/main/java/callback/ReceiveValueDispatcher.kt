package callback

import android.webkit.ValueCallback
import app.callbacks.CallUserInfoCallback
import app.callbacks.VideoCallPresenter
import app.callbacks.VideoCallUserInfoReceiver
import app.beltanix.BeltaNixController
import app.home.callbacks.CallLogRefreshWrapper
import app.user.UserInfoCache
import com.miritix.biz.business.call.calling.recommend.mvp.RecommendView
import com.ov.network.biz.entity.CommonBean

/**
 * A single ValueCallback in which kind decides both what target is cast to and how value is used.
 * Kind 0 sets a RecommendView's user name. Kind 1 ignores value and reloads the peer's info
 * through UserInfoCache. Kind 2 hands the info to a BeltaNixController and schedules its vibrate
 * task. Any other kind reloads a CallLogRefreshWrapper.
 */
class ReceiveValueDispatcher(private val `target`: Any, private val kind: Int) :
  ValueCallback<Any?> {
  public override fun onReceiveValue(value: Any?) {
    when (kind) {
      0 -> {
        val view = `target` as RecommendView
        val info = value as CommonBean.UserInfo?
        if (info != null) {
          view.userName = info.nickname
        }
      }
      1 -> {
        val presenter = `target` as VideoCallPresenter
        val callback = CallUserInfoCallback(presenter, 0)
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(presenter.peerUserId, false,
            VideoCallUserInfoReceiver(presenter, callback))
      }
      2 -> {
        val controller = `target` as BeltaNixController
        val info = value as CommonBean.UserInfo?
        controller.userInfo = info
        controller.onPeerFound(info)
        // handler must be set before this callback fires, or the !! throws; the delay comes from
        // randomDelay(false).
        controller.handler!!.postDelayed(controller.vibrateTask,
            BeltaNixController.randomDelay(false))
      }
      else -> {
        (`target` as CallLogRefreshWrapper).reload()
      }
    }
  }
}
