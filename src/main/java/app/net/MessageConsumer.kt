package app.net

import app.call.service.VideoChatController
import com.ov.network.biz.entity.CommonBean.IyhVideoChatMessage
import io.reactivex.functions.Consumer

/**
 * Kind 1: an in-call chat message ("onChat" on the socket); the controller's state machine gets
 * event 6 with the message.
 */
class MessageConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (target as VideoChatController).stateMachine.dispatch(6, value as IyhVideoChatMessage?)
    }
}
