/*
 * Startup task with no work of its own; start only calls reload on the dispatcher.
 */
package app.login

import app.home.callbacks.CallLogRefreshWrapper
import app.task.AbstractTask

class InitSvgaTask : AbstractTask("InitSvgaTask") {
    override fun start(dispatcher: CallLogRefreshWrapper) {
        dispatcher.reload()
    }
}
