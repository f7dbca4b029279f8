/*
 * Stands in for AgentWeb's progress controller (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): holds the page's progress indicator (null when none is used).
 */
package agentweb;

public class ProgressController {
    public final ProgressIndicator indicator;

    public ProgressController(ProgressIndicator indicator) {
        this.indicator = indicator;
    }
}
