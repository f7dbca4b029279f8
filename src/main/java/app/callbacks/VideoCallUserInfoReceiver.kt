package app.callbacks

import android.webkit.ValueCallback
import com.ov.network.biz.entity.CommonBean

/**
 * Receives the peer's user info for the call screen: keeps it as the presenter's remote user,
 * then hands it on to [callback], which fills the view and starts the call.
 */
class VideoCallUserInfoReceiver(
    private val presenter: VideoCallPresenter,
    private val callback: ValueCallback<Any>
) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        presenter.remoteUser = value as CommonBean.UserInfo?
        callback.onReceiveValue(value)
    }
}
