package app.pagelog

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.net.EventType
import com.blankj.utilcode.util.d0_2
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.y_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ov.base.log.LogServer
import kotlinx.coroutines.delay

class PvLogSender {
  suspend fun sendPVLog() {
    // The in-progress flag is cleared only after the 2-second wait.
    delay(2000)
    LaunchState.inProgress.set(false)
    val shouldSendEvents: MutableList<Any> = ArrayList<Any>()
    // This is the same list object, so the removals below shrink LaunchState.pendingItems itself.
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
    val pkgName: String = y_2.a().getPackageName()
    if (!d0_2.d(pkgName)) {
      try {
        val ai: ApplicationInfo = y_2.a().getPackageManager().getApplicationInfo(pkgName, 0)
        // A failed package lookup leaves isDebug false.
        isDebug = (ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
    }
    if (isDebug) {
      val gsons = f_2.a
      // Prefers "delegateGson", then "defaultGson". If neither exists, it creates and caches one
      // that serializes nulls.
      var gson: Gson? = gsons.get("delegateGson") as Gson?
      if (gson == null) {
        gson = gsons.get("defaultGson") as Gson?
        if (gson == null) {
          gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
          gsons.put("defaultGson", gson)
        }
      }
      gson!!.toJson(shouldSendEvents)
    }
    LogServer.addLog(EventType.GlobalBehaviorEvent, shouldSendEvents)
  }
}
