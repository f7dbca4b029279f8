/*
 * Stands in for AgentWeb's WebLog (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): its log tag.
 */
package agentweb;

public final class WebLog {
    public static final String tag = "AgentWeb";

    private WebLog() {
    }
}
