/*
 * Routes an RxJava value to a ResponseHandler by kind: kinds 0 and 1 pass it to onError as a
 * Throwable, kind 2 passes it to handleResponse with true, and any other kind passes it with
 * false.
 */
package api

import app.common.ResponseHandler
import io.reactivex.functions.Consumer
import com.ov.network.biz.entity.RespBody

class CallbackConsumer(
    private val kind: Int,
    private val callback: ResponseHandler<*>?
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val e = arg as Throwable
                callback?.onError(e)
            }
            1 -> {
                val e = arg as Throwable
                callback?.onError(e)
            }
            2 -> {
                val body = arg as RespBody<*>
                // Only this branch uses !!, so a null callback throws here instead of being
                // skipped.
                callback!!.handleResponse(body, true)
            }
            else -> {
                val body = arg as RespBody<*>
                callback?.handleResponse(body, false)
            }
        }
    }
}
