package app.session

import com.jakewharton.rxrelay2.BehaviorRelay
import im.ImConnection
import io.reactivex.Observer

/**
 * Tells its listeners about each IM connection the app opens, so that they can register their
 * event listeners on it; a listener added later still gets the current connection.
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
        @JvmField
        val instance = SessionMonitor()
    }
}
