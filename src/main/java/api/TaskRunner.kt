package api

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the home page's one-off tasks: [execute] in the background (preloading), [schedule] on
 * the main thread after what is already queued there (the strong guide).
 */
object TaskRunner {
    @JvmStatic
    fun execute(task: Runnable) {
        Schedulers.io().scheduleDirect(task)
    }

    @JvmStatic
    fun schedule(task: Runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(task)
    }
}
