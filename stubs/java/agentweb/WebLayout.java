/*
 * Stands in for AgentWeb's web-view layout (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): the layout that holds the WebView, which a caller may supply instead of a bare WebView.
 */
package agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface WebLayout {
    /** The view added to the page: it holds the WebView. */
    ViewGroup getLayout();

    /** The WebView inside the layout, or null to have one made and added. */
    WebView getWebView();
}
