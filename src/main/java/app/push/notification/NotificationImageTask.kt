/*
 * Loads an optional image for a push message and then shows the notification with it. The Glide
 * request blocks on submit().get(), so run() must execute off the main thread, and a failed load
 * leaves the bitmap null.
 */
package app.push.notification

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.url.OssUrl
import com.miritix.biz.business.home.message.impush.ImPushMessageReceiver
import com.bumptech.glide.Glide
import io.rong.push.notification.PushNotificationMessage

class NotificationImageTask(
        private val receiver: ImPushMessageReceiver,
        private val context: Context,
        private val imageUrl: String?,
        private val message: PushNotificationMessage,
        private val openWay: Int,
        private val recordId: String?
) : Runnable {
    override fun run() {
        var bitmap: Bitmap? = null
        try {
            // An empty url is loaded as a plain empty string model
            val model: Any = if (TextUtils.isEmpty(imageUrl)) "" else OssUrl(imageUrl!!)
            bitmap = Glide.with(context).asBitmap().load(model).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs whether or not the load succeeded, so the notification is always requested,
        // without an image when loading failed.
        ImPushMessageReceiver.showNotification(context, message, bitmap, openWay, recordId)
    }
}
