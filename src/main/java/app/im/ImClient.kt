package app.im

import api.IMConnectConsumer
import im.ImConnection

/**
 * The app's IM socket client: the current connection, and one connection per server address.
 */
object ImClient {
    @JvmField val instance = this
    @JvmField var connection: ImConnection? = null
    @JvmField val connections = HashMap<String, ImConnection>()

    /** Called with true after each login: opens a new connection for the signed-in user. */
    fun startConnectListening(loggedIn: Any) {
        IMConnectConsumer(this, 4).accept(loggedIn)
    }
}
