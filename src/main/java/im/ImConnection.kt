package im

import android.os.Handler
import android.os.Looper
import app.session.SessionMonitor
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import network.EnvConfig
import org.json.JSONObject

/**
 * One connection of the app's IM socket (socket.io over a websocket) to baseUrl, signed in with
 * the user's token. It connects when made and is announced to SessionMonitor's listeners, which
 * add the events they handle. Each event carries one JSON object whose "msgId" names the message.
 */
class ImConnection(baseUrl: String, token: String?) {
    /** Set once the app has given this connection up for a newer one. */
    @JvmField var closed = false
    @JvmField var socket: Socket? = null
    private val mainThread = Handler(Looper.getMainLooper())

    init {
        val options = IO.Options()
        options.transports = arrayOf(WebSocket.NAME)
        options.query = "token=" + (token ?: "")
        socket = IO.socket(EnvConfig.Holder.instance.serverFor(baseUrl), options)
        SessionMonitor.instance.publish(this)
        socket!!.connect()
    }

    /** The listener gets each event on the main thread, where the app's screens are started and finished. */
    fun addListener(eventName: String, listener: ImMessageListener) {
        socket?.on(eventName) { args ->
            val json = args.firstOrNull() as? JSONObject
            mainThread.post { listener.handle(eventName, json, json?.optString("msgId") ?: "") }
        }
    }

    fun connect() {
        socket?.connect()
    }
}
