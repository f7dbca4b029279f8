@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lang

/**
 * Wraps [exception] in a [Result.Failure] marker.
 */
internal inline fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/**
 * Throws the wrapped exception if this is a [Result.Failure].
 */
internal fun Any?.throwOnFailure() {
    // Any other value, including null, passes through without effect.
    if (this is Result.Failure) throw exception
}
