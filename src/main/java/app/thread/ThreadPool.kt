/*
 * Wraps the Android main-thread scheduler so that one shared object serves both rx and plain
 * Executor callers. Its workers come from AndroidSchedulers.mainThread(), and every run method,
 * delayed or not, goes through scheduleDirect on such a worker.
 */
package app.thread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The main (UI) thread as an rx Scheduler and an Executor: observeOn target, and runner of the
 * small UI tasks that callbacks post from background threads.
 */
class ThreadPool private constructor() : Scheduler(), Executor {

    override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()

    /**
     * Returns nothing, so unlike schedule the task cannot be cancelled from here.
     */
    override fun execute(command: Runnable) {
        scheduleDirect(command)
    }

    fun post(command: Runnable) {
        scheduleDirect(command)
    }

    fun executeOnMain(command: Runnable) {
        scheduleDirect(command)
    }

    fun schedule(command: Runnable, delay: Long, unit: TimeUnit): Disposable = scheduleDirect(command, delay, unit)

    fun executeDelayed(command: Runnable, delay: Long, unit: TimeUnit): Disposable = scheduleDirect(command, delay, unit)

    companion object {
        // The only instance, since the constructor is private; all six getters return it.
        private val INSTANCE = ThreadPool()

        @JvmStatic fun getInstance(): ThreadPool = INSTANCE

        @JvmStatic fun get(): ThreadPool = INSTANCE

        @JvmStatic fun instance(): ThreadPool = INSTANCE

        @JvmStatic fun mainThread(): ThreadPool = INSTANCE

        @JvmStatic fun scheduler(): ThreadPool = INSTANCE

        @JvmStatic fun getScheduler(): ThreadPool = INSTANCE
    }
}
