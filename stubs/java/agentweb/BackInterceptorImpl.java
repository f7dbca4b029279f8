/*
 * Stands in for AgentWeb's default event handler (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): an event handler that leaves the back key to the WebView's history.
 */
package agentweb;

public class BackInterceptorImpl implements WebEventHandler, BackInterceptor {
    @Override
    public boolean intercept() {
        return false;
    }
}
