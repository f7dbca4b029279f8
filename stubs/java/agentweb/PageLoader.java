/*
 * Stands in for AgentWeb's page loader (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): loads addresses into the WebView on the main thread, with the headers kept for them.
 */
package agentweb;

import android.os.Looper;
import android.webkit.WebView;

import java.util.Map;

public class PageLoader {
    public final HeaderStore headerStore = new HeaderStore();
    private final WebView webView;

    public PageLoader(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (url == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerHolder.handler.post(() -> loadUrl(url, headers));
            return;
        }
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    public void reload() {
        webView.reload();
    }
}
