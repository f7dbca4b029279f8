/*
 * Startup task that fetches the current user's info with a RespBodyCallback; start does not call
 * reload itself.
 */
package app.login

import api.UserRequests
import app.home.callbacks.CallLogRefreshWrapper
import app.task.AbstractTask

class InitGuideTask : AbstractTask("InitGuideTask") {
    override fun start(dispatcher: CallLogRefreshWrapper) {
        UserRequests.fetchMyInfo(RespBodyCallback())
    }
}
