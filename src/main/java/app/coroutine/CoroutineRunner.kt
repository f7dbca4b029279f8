/*
 * Runs a block with a QueueContinuation as its completion and sorts the outcome. If the block
 * suspends, the suspension marker is returned. A Failure result is thrown. A QueueResult is
 * unwrapped to its value, and anything else is returned as it is.
 */
package app.coroutine

import app.job.Failure
import app.job.QueueResult
import app.job.RESUME_IGNORED
import app.queue.QueueContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * 协程执行器
 *
 * 专门用于执行协程块，返回 Any? 类型
 */
object CoroutineRunner {

    /**
     * 执行协程块
     */
    @JvmStatic
    fun runCoroutine(
        completion: QueueContinuation,
        receiver: Any?,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        // A thrown exception becomes Failure(false, exception), so it goes through afterResume
        // like a normal result.
        val result = runCatching {
            block(receiver, completion)
        }.getOrElse { exception -> Failure(false, exception) }

        // 协程块已挂起时直接返回挂起标记
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        return completion.afterResume(result).let { processed ->
            when {
                // RESUME_IGNORED is reported to the caller as a suspension.
                processed === RESUME_IGNORED -> COROUTINE_SUSPENDED  // 返回暂停标记
                // A Failure from afterResume is rethrown here, including one made from the block's
                // own exception.
                processed is Failure -> throw processed.exception  // 抛出异常
                else -> (processed as? QueueResult)?.value ?: processed  // 处理普通返回值
            }
        }
    }
}
