/*
 * Stands in for AgentWeb's progress indicator (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): a thin bar across the top of the page that shows its load progress.
 */
package agentweb;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressIndicator extends ProgressBar {
    public ProgressIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows the progress; at 100 the bar goes away. */
    public void setProgressValue(int progress) {
        setProgress(progress);
        if (progress >= 100) {
            hide();
        } else {
            show();
        }
    }
}
