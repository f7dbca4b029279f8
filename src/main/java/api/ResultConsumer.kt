/*
 * Routes an RxJava value by kind. Kind 0 passes a RespBody to the ResponseHandler's handleResponse
 * with true, kinds 1 to 3 pass a Throwable to onError, and any other kind forwards a time-up bean
 * to a VideoChatController's state machine.
 */
package api

import app.common.ResponseHandler
import io.reactivex.functions.Consumer
import app.call.service.VideoChatController
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody

class ResultConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val handler = target as ResponseHandler<*>?
                val body = arg as RespBody<*>
                handler?.handleResponse(body, true)
            }
            1 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
            }
            2 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
            }
            3 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
            }
            else -> {
                val controller = target as VideoChatController
                val timeUp = arg as CommonBean.IyhEstimateTimeUp
                // The fallback casts target to VideoChatController and the value to
                // IyhEstimateTimeUp, then dispatches it with 7; a target or value of the wrong
                // type throws ClassCastException.
                controller.stateMachine.dispatch(7, timeUp)
            }
        }
    }
}
