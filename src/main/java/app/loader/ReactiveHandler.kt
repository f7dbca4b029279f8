/*
 * Rx Consumer that acts by kind: kind 0 passes the value as a Throwable to ErrorReportAction with
 * ResourceManager, kind 1 posts a UserCenterFragment UiTask to the main thread, and any other kind
 * forwards a video chat message to BlockedUsers.videoChatMessages.
 */
package app.loader

import app.call.service.VideoChatController
import app.event.BlockedUsers
import app.usercenter.UiTask
import app.usercenter.UserCenterFragment
import com.ov.network.biz.entity.CommonBean.IyhVideoChatMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ReactiveHandler(private val target: Any, private val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            // ResourceManager.loadStringsAsync uses kind 0 as its onError handler, so the value
            // here is the failure.
            0 -> ErrorReportAction(target as ResourceManager, value as Throwable)
            1 -> AndroidSchedulers.mainThread().scheduleDirect(UiTask(target as UserCenterFragment, 0))
            else -> {
                val controller = target as VideoChatController
                val message = value as IyhVideoChatMessage
                // Messages that arrive while no call UI host is registered (before the first screen)
                // are dropped.
                if (controller.view != null) {
                    BlockedUsers.videoChatMessages.accept(message)
                }
            }
        }
    }

}
