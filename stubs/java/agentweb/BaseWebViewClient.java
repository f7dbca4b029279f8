/*
 * Stands in for AgentWeb's WebViewClient base (AgentWeb, a WebView wrapper, is not served by any registry here; the app
 * names its classes in package agentweb): a WebViewClient that keeps http(s) pages in the WebView, hands other schemes to other apps as the OpenOtherPageWays says (an address no app can open is dropped when interceptUnknownUrl is set), and shows the error page when the main page fails to load.
 */
package agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    boolean interceptUnknownUrl;
    WebViewContainer container;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, Uri.parse(url));
    }

    private boolean handleUrl(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        switch (openOtherPageWays) {
            case DERECT:
                open(context, intent);
                break;
            case ASK:
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    new AlertDialog.Builder(context)
                            .setMessage(uri.toString())
                            .setPositiveButton(android.R.string.ok, (d, w) -> open(context, intent))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (container != null) {
            container.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (container != null && request.isForMainFrame()) {
            container.showError();
        }
    }
}
