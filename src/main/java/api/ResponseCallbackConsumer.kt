/*
 * Routes an RxJava value to a ResponseHandler by kind: kinds 0 and 1 pass a RespBody to
 * handleResponse with true, and kind 2 and any other kind pass a Throwable to onError.
 */
package api

import app.common.ResponseHandler
import io.reactivex.functions.Consumer
import com.ov.network.biz.entity.RespBody

class ResponseCallbackConsumer(
    private val kind: Int,
    private val callback: ResponseHandler<*>?
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val body = arg as RespBody<*>
                callback?.handleResponse(body, true)
            }
            1 -> {
                val body = arg as RespBody<*>
                callback?.handleResponse(body, true)
            }
            2 -> {
                val e = arg as Throwable
                // Only this branch uses !!, so a null callback throws here instead of being
                // skipped.
                callback!!.onError(e)
            }
            else -> {
                val e = arg as Throwable
                callback?.onError(e)
            }
        }
    }
}
