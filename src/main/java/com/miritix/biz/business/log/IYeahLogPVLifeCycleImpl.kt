/*
 * Records page-view durations for a lifecycle owner whose page key is registered in
 * PageLogConfig.pageEvents. onResume stamps the start time. onPause copies the registered page
 * fields into a "pv" event, puts it at the front of LaunchState's shared pending list, and starts
 * a PvLogSender coroutine unless a send is already marked in progress. The other lifecycle
 * callbacks do nothing.
 */
package com.miritix.biz.business.log

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.ov.base.log.IYeahPageEventBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.pagelog.LaunchState
import app.pagelog.PageLogConfig
import app.pagelog.PvLogSender

class IYeahLogPVLifeCycleImpl(val pageKey:Any): DefaultLifecycleObserver {

    /**
     * Zero until the first onResume for a registered key, and left unchanged for unregistered
     * keys.
     */
    var startTime: Long = 0

    override fun onResume(owner: LifecycleOwner) {
        if (PageLogConfig.pageEvents[pageKey] == null) {
            return
        }
        startTime = System.currentTimeMillis()
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * Builds a "pv" event whose duration is the time since onResume. For example, onResume at 1000 ms and
     * onPause at 4500 ms gives 3500.
     */
    override fun onPause(owner: LifecycleOwner) {
        (PageLogConfig.pageEvents[pageKey])?.apply {
            // Throws ClassCastException if the registered value is not an IYeahLogPageEventBean.
            val page = (this as IYeahLogPageEventBean).page
            val subPage = (this as IYeahLogPageEventBean).subPage
            val terPage = (this as IYeahLogPageEventBean).terPage
            val broadcasterId = (this as IYeahLogPageEventBean).broadcasterId

            val pageEvent = IYeahPageEventBean().also {
                it.setEvent("pv")
                it.setPage(page)
                it.setDuration(System.currentTimeMillis() - startTime)
                it.setSubPage(subPage)
                it.setTerPage(terPage)
                it.setBroadcasterId(broadcasterId)
                it.setTm(System.currentTimeMillis())
            }
            // Events with no page, or with a duration under 1 ms, are dropped before queueing.
            if (TextUtils.isEmpty(pageEvent.page) || pageEvent.duration < 1L) {
                return
            }
            val bean = pageEvent
            val pendingItems = LaunchState.pendingItems
            pendingItems.add(0,bean)

            // Only an event arriving while no send is in progress launches a sender; later events
            // just wait in the pending list.
            if (!LaunchState.inProgress.get()) {
                LaunchState.inProgress.set(true)
                GlobalScope.launch { PvLogSender().sendPVLog() }
            }else{
                val size = pendingItems.size

            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
