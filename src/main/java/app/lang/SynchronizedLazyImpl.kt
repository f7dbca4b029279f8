/*
 * Computes a value once, on first read, with double-checked locking. An unlocked read of the
 * volatile field returns a value that is already set; otherwise the lock is taken and the field
 * checked again before the initializer runs. The initializer is dropped after use, and
 * serialization writes out the computed value instead.
 */
package app.lang

import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) :
    Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var _value: Any? = UninitializedValue

    private val lock = lock ?: this

    private fun writeReplace(): Any = InitializedLazy(value)

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) @Suppress("UNCHECKED_CAST") return _v1 as T

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
