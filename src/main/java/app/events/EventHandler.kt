package app.events

import app.call.video.DispatchRunnable
import app.im.ImConnection
import com.miritix.biz.business.home.IyhHomeAty
import java.util.concurrent.TimeUnit

/**
 * Kind 0 runs DispatchRunnable kind 1 after 1000 ms. Any other kind posts a conversation event
 * unless disconnecting.
 */
class EventHandler(private val target: Any, private val kind: Int) : ae.d_2<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> xd.a_2.a().c(DispatchRunnable(target as IyhHomeAty, 1), 1000L, TimeUnit.MILLISECONDS)
            else -> {
                val connection = target as ImConnection
                if (!connection.disconnecting) {
                    val conversation = connection.conversation
                    if (conversation != null) {
                        ye.a_2.a(pe.u_2(conversation))
                    }
                }
            }
        }
    }

}
