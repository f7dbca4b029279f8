/*
 * Stands in for AgentWeb's web event handler (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): told of key events of the web page.
 */
package agentweb;

public interface WebEventHandler {
}
