package app.chat

import app.call.service.VideoChatController
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import io.reactivex.functions.Consumer

/**
 * Kind 1: the callee picked up ("onPickUp" on the socket); the controller's state machine gets
 * event 3 with the call.
 */
class ChatEventConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (target as VideoChatController).stateMachine.dispatch(3, value as IyhVideoCall?)
    }
}
