package app.config

import app.common.ResponseHandler
import com.google.gson.JsonObject
import com.ov.network.biz.entity.RespBody

/**
 * Receives the strategy request: the answer goes to [manager], which caches the strategy and
 * tells [callback]; a failed request reaches the callback as a failure.
 */
class ConfigLoadTask(
    private val manager: StrategyManager,
    private val callback: StrategyManager.LoadCallback
) : ResponseHandler<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: Any?) {
        manager.applyStrategy(response as RespBody<JsonObject>?, callback)
    }

    override fun onError(e: Throwable?) {
        manager.applyStrategy(null, callback)
    }
}
