package app.errors;

import android.util.Log;

/**
 * Writes a caught, non-fatal error to the log.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.w(TAG, Log.getStackTraceString(error));
    }
}
