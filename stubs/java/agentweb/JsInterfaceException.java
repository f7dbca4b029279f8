/*
 * Stands in for AgentWeb's JS interface exception (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): thrown when an object given to the page offers no method marked @JavascriptInterface.
 */
package agentweb;

public class JsInterfaceException extends RuntimeException {
    public JsInterfaceException(String message) {
        super(message);
    }
}
