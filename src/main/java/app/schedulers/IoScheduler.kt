package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The background (IO) thread pool as an rx Scheduler: subscribeOn target and runner of background tasks. */
object IoScheduler : Scheduler() {
    @JvmField val instance: IoScheduler = this
    @JvmField val scheduler: IoScheduler = this
    @JvmField val io: IoScheduler = this
    @JvmField val IO: IoScheduler = this
    @JvmField val eventBus: IoScheduler = this

    override fun createWorker(): Worker = Schedulers.io().createWorker()

    fun schedule(command: Runnable): Disposable = scheduleDirect(command)

    fun post(command: Runnable) {
        scheduleDirect(command)
    }
}
