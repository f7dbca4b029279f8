/*
 * Stands in for AgentWeb's back handler (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): pairs the WebView with the interceptor that is asked first about the back key.
 */
package agentweb;

import android.webkit.WebView;

public class BackHandler {
    public final WebView view;
    public final BackInterceptor interceptor;

    public BackHandler(WebView view, BackInterceptor interceptor) {
        this.view = view;
        this.interceptor = interceptor;
    }
}
