/*
 * Stands in for AgentWeb's back interceptor (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): may take the back key before the WebView goes back in its history.
 */
package agentweb;

public interface BackInterceptor {
    /** True when the back key was handled here. */
    boolean intercept();
}
