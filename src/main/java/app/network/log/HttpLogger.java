package app.network.log;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes OkHttp's request and response log lines to the Android log.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("http", message);
    }
}
