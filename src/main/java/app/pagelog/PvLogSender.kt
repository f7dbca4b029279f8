/*
 * Waits two seconds, then clears LaunchState.inProgress. It then takes a batch of at most 20 items
 * out of the shared LaunchState.pendingItems list and passes that batch to LogServer as a
 * GlobalBehaviorEvent. Items beyond the first 20 stay in the list for a later call.
 */
package app.pagelog

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.net.EventType
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.ov.base.log.LogServer
import kotlinx.coroutines.delay

class PvLogSender {
  suspend fun sendPVLog() {
    delay(2000)
    // Cleared before the empty check, so the flag resets even when nothing is pending.
    LaunchState.inProgress.set(false)
    val shouldSendEvents: MutableList<Any> = ArrayList<Any>()
    val newPendingItems: MutableList<Any> = LaunchState.pendingItems
    if (newPendingItems.size == 0) {
      return
    }
    // send at most 20 events per batch
    if (newPendingItems.size > 20) {
      val toSendEvents: List<Any> = newPendingItems.take(20)
      shouldSendEvents.addAll(toSendEvents)
      newPendingItems.removeAll(toSendEvents)
    } else {
      shouldSendEvents.addAll(newPendingItems)
      newPendingItems.clear()
    }
    var isDebug: Boolean = false
    val pkgName: String = Utils.getApp().getPackageName()
    if (!StringUtils.isSpace(pkgName)) {
      try {
        val ai: ApplicationInfo = Utils.getApp().getPackageManager().getApplicationInfo(pkgName, 0)
        // A missing package or a blank package name leaves isDebug false.
        isDebug = (ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
    }
    if (isDebug) {
      GsonUtils.getGson().toJson(shouldSendEvents)
    }
    LogServer.addLog(EventType.GlobalBehaviorEvent, shouldSendEvents)
  }
}
