package api

import app.call.service.VideoChatController
import app.common.ResponseHandler
import app.event.BlockedUsers
import app.gift.GiftCatalog
import com.ov.network.biz.entity.CommonBean
import io.reactivex.functions.Consumer

/**
 * Hands a result of an rx request to its callback: a Throwable goes to onError, any other value
 * (the response body) to handleResponse. The tag of the call site is not needed for that.
 * For a VideoChatController the values are call events: a call goes to its state machine as an
 * incoming call (1); a message is a gift the other side asks for, its code the content, which goes
 * to the gift-ask views as the catalogue's gift.
 */
class ResponseConsumer(private val target: Any?, tag: Int) : Consumer<Any?> {

    constructor(tag: Int, target: Any?) : this(target, tag)

    override fun accept(input: Any?) {
        if (target is VideoChatController) {
            if (input is CommonBean.IyhVideoCall) {
                target.stateMachine.dispatch(1, input)
            } else {
                val code = (input as CommonBean.IyhVideoChatMessage).content
                GiftCatalog.Holder.instance.sendGiftList?.firstOrNull { it.code == code }?.let { BlockedUsers.giftAskSubject.accept(it) }
            }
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
