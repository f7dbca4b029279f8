/*
 * Rx Consumer that ignores the emitted value and acts by kind; target must be an IyhHomeAty for
 * kind 0 and an ImConnection otherwise, and any other kind disconnects the connection's socket.
 */
package app.events

import app.call.video.DispatchRunnable
import im.ImConnection
import com.miritix.biz.business.home.IyhHomeAty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Kind 0 runs DispatchRunnable kind 1 after 1000 ms. Any other kind posts a conversation event
 * unless closed.
 */
class EventHandler(private val target: Any, private val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            // The Disposable from scheduleDirect is not kept, so the delayed DispatchRunnable
            // cannot be cancelled from here.
            0 -> AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(target as IyhHomeAty, 1), 1000L, TimeUnit.MILLISECONDS)
            else -> {
                val connection = target as ImConnection
                // A closed connection or a null socket leaves nothing to disconnect.
                if (!connection.closed) {
                    val conversation = connection.socket
                    if (conversation != null) {
                        conversation.disconnect()
                    }
                }
            }
        }
    }

}
