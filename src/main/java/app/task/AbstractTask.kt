/*
 * Base for tasks built with an id, which is not kept; start does nothing unless a subclass
 * overrides it.
 */
package app.task

import app.home.callbacks.CallLogRefreshWrapper

abstract class AbstractTask(id: String) {
    open fun start(callback: CallLogRefreshWrapper) {
    }
}
