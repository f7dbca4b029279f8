/*
 * Dispatches RxJava values by kind either to a ResponseHandler or, for the fallback kind, to a
 * permission listener. Both target and value are cast to the types that kind expects, so a target
 * or value of the wrong type makes the cast throw ClassCastException inside accept.
 */
package api

import app.common.ResponseHandler
import app.locale.HomeCallback
import app.net.ResponseWrapper
import io.reactivex.functions.Consumer
import com.miritix.biz.business.home.mode.PermissionCallback
import com.ov.network.biz.entity.RespBody

class HomeCallbackConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {

    /**
     * Kind 0 forwards an error and kinds 1 to 3 a body with true; any other kind treats target as
     * a PermissionCallback.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
            }
            1 -> {
                val handler = target as ResponseHandler<*>?
                val body = arg as RespBody<*>
                handler?.handleResponse(body, true)
            }
            2 -> {
                val handler = target as ResponseHandler<*>?
                val body = arg as RespBody<*>
                handler?.handleResponse(body, true)
            }
            3 -> {
                val handler = target as ResponseHandler<*>?
                val body = arg as RespBody<*>
                handler?.handleResponse(body, true)
            }
            else -> {
                // The fallback needs target to be both a HomeCallback and a PermissionCallback,
                // and the value to be a ResponseWrapper.
                val callback = target as HomeCallback
                val wrapper = arg as ResponseWrapper
                val permCallback = callback as PermissionCallback
                // A failed wrapper reports onError and any other wrapper reports onSuccess, each
                // with an empty string; a null listener means neither call happens.
                if (wrapper.isFailed) {
                    permCallback.listener?.onError("")
                } else {
                    permCallback.listener?.onSuccess("")
                }
            }
        }
    }
}
