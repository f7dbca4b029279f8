package app.throwable

/**
 * Records one exception as suppressed by another; this base looks Throwable.addSuppressed up by
 * reflection, for platforms that may lack it.
 */
open class SuppressionStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {
        val method = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" } ?: return
        method.invoke(cause, exception)
    }
}
