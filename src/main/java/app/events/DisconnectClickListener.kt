/*
 * Click handler that disconnects the IM client's socket while the connection is open and
 * connected, then shows a toast whenever a connection object exists.
 */
package app.events

import android.view.View
import app.im.ImClient

class DisconnectClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val connection = ImClient.instance.connection
        if (connection != null) {
            // When not closed, a missing socket throws here.
            if (!connection.closed && connection.socket!!.connected()) {
                val conversation = connection.socket
                if (conversation != null) {
                    conversation.disconnect()
                }
            }


            // The toast shows even when no disconnect took place.
            val toastLabel = "disconnect"
            com.blankj.utilcode.util.ToastUtils.showShort(toastLabel.ifEmpty { "toast nothing" })
        }
    }

}
