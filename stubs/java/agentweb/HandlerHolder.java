/*
 * Stands in for AgentWeb's handler holder (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): the main-thread handler that the web classes post to.
 */
package agentweb;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private HandlerHolder() {
    }
}
