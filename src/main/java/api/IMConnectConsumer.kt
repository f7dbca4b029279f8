/*
 * Handles RxJava values by kind. Kinds 0 and 1 pass a Throwable to the ResponseHandler's onError,
 * and kinds 2 and 3 pass a RespBody to handleResponse with true. Any other kind treats target as
 * an ImClient and the value as a connected flag. On true, while a user is logged in, it builds an
 * ImConnection from the environment's base URL and the user's token. It stores that connection as
 * both the client's current connection and the entry for that URL in its connections map.
 */
package api

import app.attribution.AppConfig
import app.common.ResponseHandler
import app.im.ImClient
import im.ImConnection
import network.EnvConfig
import io.reactivex.functions.Consumer
import com.ov.network.biz.entity.RespBody

class IMConnectConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
            }
            1 -> {
                val handler = target as ResponseHandler<*>?
                val e = arg as Throwable
                handler?.onError(e)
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
                val self = target as ImClient
                val connected = arg as Boolean
                if (connected) {
                    // Production and test each have their own base URL; any other environment gets
                    // an empty string, which then also serves as the map key.
                    val env = EnvConfig.Holder.instance
                    val baseUrl = when {
                        env.isProduction() -> "https://im.service.example"
                        env.isTest() -> "https://test-im.service.example"
                        else -> ""
                    }
                    // When the flag is false or no user is logged in, nothing is created and the
                    // existing connections stay as they are.
                    if (AppConfig.Holder.instance.info.isLoggedIn()) {
                        val token = AppConfig.Holder.instance.info.getUserToken()
                        System.currentTimeMillis()
                        val existing = self.connections[baseUrl]
                        // Keeps one live connection per base URL: an open one is marked closed and
                        // its socket disconnected before it is replaced.
                        if (existing != null && !existing.closed) {
                            existing.closed = true
                            val conversation = existing.socket
                            if (conversation != null) {
                                conversation.disconnect()
                            }
                        }
                        val connection = ImConnection(baseUrl, token)
                        self.connection = connection
                        self.connections[baseUrl] = connection
                    }
                }
            }
        }
    }
}
