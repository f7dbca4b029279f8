package api

import app.call.service.VideoChatController
import app.common.ResponseHandler
import com.ov.network.biz.entity.CommonBean
import io.reactivex.functions.Consumer

/**
 * Hands a result of an rx request to its callback: a Throwable goes to onError, any other value
 * (the response body) to handleResponse. The tag of the call site is not needed for that.
 * For a VideoChatController the values are call events: a call goes to its state machine as an
 * incoming call (1), a message as a chat message (6).
 */
class ResponseConsumer(private val target: Any?, tag: Int) : Consumer<Any?> {

    constructor(tag: Int, target: Any?) : this(target, tag)

    override fun accept(input: Any?) {
        if (target is VideoChatController) {
            target.stateMachine.dispatch(if (input is CommonBean.IyhVideoCall) 1 else 6, input)
            return
        }
        val handler = target as ResponseHandler<*>? ?: return
        if (input is Throwable) {
            handler.onError(input)
        } else {
            handler.handleResponse(input, true)
        }
    }
}
