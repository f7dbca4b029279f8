/*
 * Stands in for AgentWeb's web view creator (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): makes the WebView (or takes it from the caller's WebLayout) and its layout.
 */
package agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewFactory {
    public final WebView webView;
    public final ViewGroup layout;
    /** The WebView's position inside its layout. */
    public final int index;

    public WebViewFactory(Activity activity, WebLayout webLayout) {
        if (webLayout != null && webLayout.getLayout() != null) {
            layout = webLayout.getLayout();
            WebView given = webLayout.getWebView();
            if (given == null) {
                given = new WebView(activity);
                layout.addView(given, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            webView = given;
        } else {
            layout = new FrameLayout(activity);
            webView = new WebView(activity);
            layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        index = layout.indexOfChild(webView);
    }
}
