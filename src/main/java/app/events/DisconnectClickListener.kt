package app.events

import android.view.View
import app.im.ImClient

class DisconnectClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val connection = ImClient.instance.connection
        if (connection != null) {
            // When not disconnecting, a null conversation throws here.
            if (!connection.disconnecting && connection.conversation!!.b) {
                val conversation = connection.conversation
                if (conversation != null) {
                    ye.a_2.a(pe.u_2(conversation))
                }
            }


            // The toast is shown whenever a connection exists, whether or not the event was sent.
            val toastLabel = "disconnect"
            com.blankj.utilcode.util.r_2.a(com.blankj.utilcode.util.v_2(0, toastLabel.ifEmpty { "toast nothing" }))
        }
    }

}
