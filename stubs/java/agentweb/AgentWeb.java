/*
 * Stands in for AgentWeb's com.just.agentweb.AgentWeb (AgentWeb, a WebView wrapper, is not served by any
 * registry here; the app names its classes in package agentweb): puts a platform WebView, with a progress
 * bar and an error page, into a parent view, and wires its clients, loader, JS bridge and back handling.
 * new AgentWeb(builder) makes the parts; Prepared.ready() attaches them.
 */
package agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    /** Debug mode switch: 0 is the normal mode. */
    public static int mode = 0;

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    public static class Builder {
        public final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean useIndicator;
        public BaseChromeClient webChromeClient;
        public BaseWebViewClient webViewClient;
        public int errorLayout = -1;
        public int reloadViewId = -1;
        public SecurityType securityType = SecurityType.DEFAULT_CHECK;
        public WebLayout webViewHolder;
        public DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        public boolean interceptUnknownUrl;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public static class Prepared {
        public final AgentWeb agentWeb;
        public boolean isReady;

        public Prepared(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Attaches the web view to its parent and sets it up, once. */
        public Prepared ready() {
            if (!isReady) {
                agentWeb.attach();
                isReady = true;
            }
            return this;
        }
    }

    public final Builder builder;
    public final WebViewFactory creator;
    public final ProgressController progressController;
    public final WebViewContainer webViewContainer;
    public final PageLoader pageLoader;
    public final JsBridgeHolder jsBridgeHolder;
    public final WebEventHandler eventHandler = new BackInterceptorImpl();
    public BackInterceptor backInterceptor;
    public BackHandler backHandler;

    public AgentWeb(Builder builder) {
        this.builder = builder;
        creator = new WebViewFactory(builder.activity, builder.webViewHolder);
        ProgressIndicator indicator = builder.useIndicator ? new ProgressIndicator(builder.activity) : null;
        progressController = new ProgressController(indicator);
        webViewContainer = new WebViewContainer(builder.activity, creator, indicator, builder.errorLayout, builder.reloadViewId);
        pageLoader = new PageLoader(creator.webView);
        jsBridgeHolder = new JsBridgeHolder(builder.securityType, creator);
    }

    @SuppressLint("SetJavaScriptEnabled")
    void attach() {
        WebView webView = creator.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        BaseWebViewClient client = builder.webViewClient != null ? builder.webViewClient : new BaseWebViewClient();
        client.openOtherPageWays = builder.openOtherPageWays;
        client.interceptUnknownUrl = builder.interceptUnknownUrl;
        client.container = webViewContainer;
        webView.setWebViewClient(client);

        BaseChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new BaseChromeClient();
        chromeClient.indicator = progressController.indicator;
        webView.setWebChromeClient(chromeClient);

        if (builder.parent != null) {
            ViewGroup.LayoutParams params = builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            builder.parent.addView(webViewContainer, params);
        }
    }
}
