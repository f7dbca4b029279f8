/*
 * Startup task that schedules TranslationCacheLoader on the IO scheduler and calls reload right
 * away, without waiting for the load to finish.
 */
package app.login

import app.cache.TranslationCache
import app.cache.TranslationCacheLoader
import app.home.callbacks.CallLogRefreshWrapper
import app.schedulers.IoScheduler
import app.task.AbstractTask

class InitTranslationCacheTask : AbstractTask("InitTranslationCacheTask") {
    override fun start(dispatcher: CallLogRefreshWrapper) {
        val cache = TranslationCache.instance
        IoScheduler.instance.schedule(TranslationCacheLoader())
        dispatcher.reload()
    }
}
