/*
 * Stands in for AgentWeb's WebChromeClient base (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): a WebChromeClient that moves the page's progress indicator.
 */
package agentweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseChromeClient extends WebChromeClient {
    ProgressIndicator indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgressValue(newProgress);
        }
    }
}
