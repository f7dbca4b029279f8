/*
 * Stands in for AgentWeb's JS bridge holder (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): adds objects to the page as JavaScript interfaces; under STRICT_CHECK only objects that offer a method marked @JavascriptInterface pass checkObject.
 */
package agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class JsBridgeHolder {
    public final AgentWeb.SecurityType securityType;
    public final Object creator;
    public final WebView webView;

    public JsBridgeHolder(AgentWeb.SecurityType securityType, WebViewFactory creator) {
        this.securityType = securityType;
        this.creator = creator;
        this.webView = creator.webView;
    }

    public boolean checkObject(Object object) {
        if (securityType != AgentWeb.SecurityType.STRICT_CHECK) {
            return true;
        }
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
