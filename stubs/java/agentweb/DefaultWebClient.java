/*
 * Stands in for AgentWeb's DefaultWebClient (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): how addresses that the WebView can't show (other apps' schemes) are opened.
 */
package agentweb;

public final class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never open it. */
        DISALLOW
    }

    private DefaultWebClient() {
    }
}
