/*
 * Stands in for AgentWeb's header store (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): extra request headers kept per page origin (scheme://authority).
 */
package agentweb;

import java.util.HashMap;
import java.util.Map;

public class HeaderStore {
    public final Map<String, Map<String, String>> headersByOrigin = new HashMap<>();
}
