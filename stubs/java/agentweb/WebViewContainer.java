/*
 * Stands in for AgentWeb's web view container (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): the frame put into the page's parent: the web layout, the progress bar over its top, and the error page (inflated from errorLayout) shown when the main page fails; a tap on its reload view (or on the whole error page) loads again.
 */
package agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewContainer extends FrameLayout {
    public final WebView webView;
    private final int errorLayout;
    private final int reloadViewId;
    private View errorView;
    private boolean failed;

    public WebViewContainer(Context context, WebViewFactory creator, ProgressIndicator indicator, int errorLayout, int reloadViewId) {
        super(context);
        this.webView = creator.webView;
        this.errorLayout = errorLayout;
        this.reloadViewId = reloadViewId;
        ViewGroup layout = creator.layout;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) {
            int height = (int) (3 * context.getResources().getDisplayMetrics().density);
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
    }

    void showError() {
        failed = true;
        if (errorLayout == 0 || errorLayout == -1) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayout, this, false);
            View reload = reloadViewId == 0 || reloadViewId == -1 ? errorView : errorView.findViewById(reloadViewId);
            (reload == null ? errorView : reload).setOnClickListener(v -> {
                failed = false;
                webView.reload();
            });
            addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }

    void onPageFinished() {
        if (!failed && errorView != null) {
            errorView.setVisibility(GONE);
        }
    }
}
