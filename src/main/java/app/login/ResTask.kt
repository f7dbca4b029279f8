/*
 * Startup task that loads string resources asynchronously. It sets a LoginRetryCallback wrapping
 * the dispatcher as the ResourceManager listener before starting the load, so the listener is in
 * place when the load reports.
 */
package app.login

import android.content.Context
import app.home.callbacks.CallLogRefreshWrapper
import app.loader.ResourceManager
import app.task.AbstractTask

class ResTask(var context: Context) : AbstractTask("ResTask") {

    override fun start(dispatcher: CallLogRefreshWrapper) {
        ResourceManager.listener = LoginRetryCallback(dispatcher)
        ResourceManager.loadStringsAsync(context)
    }
}
