/*
 * Startup task that logs an Active event with an empty payload through KeepAliveStrategy, then
 * calls reload at once.
 */
package app.login

import app.home.callbacks.CallLogRefreshWrapper
import app.net.EventType
import app.net.KeepAliveStrategy
import app.task.AbstractTask
import com.ov.base.log.EmptyEvent

class InitLauncherActiveTask : AbstractTask("InitLauncherActiveTask") {

    override fun start(dispatcher: CallLogRefreshWrapper) {
        KeepAliveStrategy.log(EventType.Active, EmptyEvent())
        dispatcher.reload()
    }
}
