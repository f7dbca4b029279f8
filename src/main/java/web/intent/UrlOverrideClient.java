/*
 * WebViewClient that decides which navigations leave the WebView. http and https load in place;
 * intent: urls launch a matching app or use their browser fallback; any other scheme goes to an
 * outside activity. Both shouldOverrideUrlLoading overloads call handleUrl first, and when it
 * returns false they fall back to the default WebViewClient behavior. The static helpers open a
 * url outside the app and swallow launch failures. openInMarket also pins the intent to the Play
 * Store app when that app can handle it.
 */
package web.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

public final class UrlOverrideClient extends WebViewClient {
    public Activity activity;
    /**
     * Schemes that stay in the WebView. contains compares them exactly, and Arrays.asList gives a
     * fixed-size list, so add or remove on it throws.
     */
    public List<String> schemes = Arrays.asList(new String[]{"http", "https"});

    // Opens the url, preferring the Play Store app when it can handle it.
    public static void openInMarket(Activity activity, String str) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            boolean hasMarket = false;
            // Scans every activity that can handle the VIEW intent without stopping on a match, so
            // hasMarket only says whether any candidate belongs to that package.
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, 65536)) {
                if (resolveInfo.activityInfo.packageName.equals("com.android.vending")) {
                    hasMarket = true;
                }
            }
            if (hasMarket) {
                // Pinning the package makes the url open in that app rather than in another
                // handler.
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(268435456);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                // If the pinned launch fails, it retries as a plain VIEW intent, and any failure
                // there is dropped too.
                openExternal(activity, str);
            } catch (Exception ignored) {
            }
        }
    }

    public UrlOverrideClient(Activity activity) {
        this.activity = activity;
    }

    public static void openExternal(Context context, String str) {
        // Does nothing for a null context or an empty url. Launch errors, such as no activity to
        // handle the url, are swallowed.
        if (context != null && !TextUtils.isEmpty(str)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent.addFlags(268435456);
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    // Handles intent:// urls and any scheme other than http/https outside the WebView.
    public final boolean handleUrl(WebView webView, String str) {
        // An empty or null url returns false, so the WebView handles it normally.
        if (!TextUtils.isEmpty(str)) {
            Uri uri = Uri.parse(str);
            if (uri != null) {
                if ("intent".equals(uri.getScheme())) {
                    try {
                        // Parses the intent: url into an Intent. A malformed one throws, and the
                        // exception is dropped before the scheme check below.
                        Intent intent = Intent.parseUri(uri.toString(), 1);
                        if (intent != null) {
                            intent.addCategory("android.intent.category.BROWSABLE");
                            // Adding BROWSABLE and clearing the component and selector means the
                            // url can only reach activities that accept browser links, not a
                            // specific component it names.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (this.activity.getPackageManager().resolveActivity(intent, 65536) != null) {
                                this.activity.startActivity(intent);
                                return true;
                            }
                            String stringExtra = intent.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(stringExtra)) {
                                if (stringExtra.startsWith("market://")) {
                                    openInMarket(this.activity, stringExtra);
                                } else {
                                    webView.loadUrl(stringExtra);
                                }
                                return true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (!this.schemes.contains(uri.getScheme())) {
                    openExternal(this.activity, str);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest webResourceRequest) {
        // A null request or url becomes an empty string, which handleUrl rejects, leaving the
        // decision to the default implementation.
        String str = (webResourceRequest == null || webResourceRequest.getUrl() == null) ? "" : webResourceRequest.getUrl().toString();
        if (webResourceRequest != null) {
            webResourceRequest.getUrl().toString();
        }
        if (handleUrl(webView, str)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The String overload routes the url the same way.
        if (handleUrl(webView, str)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
