/*
 * Attaches exception to cause as suppressed. It uses Throwable.addSuppressed unless the SDK level
 * is known and below 19, in which case the base SuppressionStrategy handles it.
 */
package app.error

import app.throwable.SuppressionStrategy

open class ThrowableSuppressionStrategy : SuppressionStrategy() {
    final override fun suppress(cause: Throwable, exception: Throwable) {
        val api = SdkVersion.sdkInt
        if (api != null && api < 19) {
            super.suppress(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    // Android SDK level read by reflection; null when unavailable or not positive.
    object SdkVersion {
        /**
         * Read once, on first use; a reflection failure, a non-Int value or a level of 0 or less
         * gives null.
         */
        val sdkInt: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
    }
}
