package app.lang

/**
 * Creates a [Lazy] that computes its value with [initializer] on first access,
 * synchronized on the returned instance.
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
