package app.socket

import im.ImMessageListener
import org.json.JSONObject

/**
 * The socket IM events that the app listens to, by event name, whatever connection is open;
 * [dispatch] hands an arriving event to each listener registered for its name.
 */
class SocketEventBus {
    private val listeners = HashMap<String, MutableList<ImMessageListener>>()

    @Synchronized
    fun register(event: String, listener: ImMessageListener) {
        val list = listeners.getOrPut(event) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun dispatch(event: String, json: JSONObject?, msgId: String?) {
        val targets = synchronized(this) { listeners[event]?.toList() } ?: return
        for (listener in targets) listener.handle(event, json, msgId)
    }

    object Holder {
        @JvmField
        val instance = SocketEventBus()
    }
}
