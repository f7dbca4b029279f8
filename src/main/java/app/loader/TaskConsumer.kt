package app.loader

import app.call.service.VideoChatController
import app.usercenter.UiTask
import io.reactivex.functions.Consumer
import app.thread.ThreadPool
import com.ov.network.biz.entity.CommonBean
import web.intent.TppWebBridge

// kind selects which callback this consumer runs for the captured target
internal class TaskConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    /**
     * action is ignored for kinds 0 and 1. Any other kind casts target to VideoChatController and
     * passes action as the call.
     */
    override fun accept(action: Any?) {
        when (kind) {
            0 -> {
                val listener = (this.target as ResourceManager).listener
                if (listener != null) {
                    listener!!.onLoaded()
                }
                return
            }

            1 -> {
                // The channel also carries in-call chat messages; only a recharge concerns the page.
                if (action is CommonBean.IyhVideoChatMessage) return
                // The UI work is posted through ThreadPool rather than run on the calling thread.
                ThreadPool.Companion.get().post(UiTask(target as TppWebBridge, 1))
                return
            }

            else -> {
                (this.target as VideoChatController).stateMachine.dispatch(5, action as CommonBean.IyhVideoCall?)
                return
            }
        }
    }
}
