package app.session

import com.jakewharton.rxrelay2.BehaviorRelay
import im.ImConnection
import io.reactivex.Observer

/**
 * Hands each new IM connection to the listeners that add their events to it; a listener that
 * comes later is given the latest connection at once.
 */
class SessionMonitor {
    private val connections = BehaviorRelay.create<ImConnection>()

    fun addListener(listener: Observer<in ImConnection>) {
        connections.subscribe(listener)
    }

    fun publish(connection: ImConnection) {
        connections.accept(connection)
    }

    companion object {
        @JvmField val instance = SessionMonitor()
    }
}
