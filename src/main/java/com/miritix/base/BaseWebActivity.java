/*
 * Shows a web page in an AgentWeb-built WebView under a toolbar, and the page title is copied into
 * the toolbar's title view. onCreate builds the AgentWeb, loads the "url" extra with the header
 * map kept for its origin, and registers this activity as the JavaScript object "JSBridgeService".
 * Through it the page can store a recharge source and open the recharge screen. Pause and resume
 * follow the activity into the WebView and its timers, destroy tears the WebView down, and the
 * back key walks web history before closing the screen.
 */
package com.miritix.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity;
import com.ixrorex.chat.R;

import api.WebRechargeDispatcher;

import agentweb.AgentWeb;
import agentweb.BackHandler;
import agentweb.BackInterceptor;
import agentweb.BackInterceptorImpl;
import agentweb.BaseChromeClient;
import agentweb.BaseWebViewClient;
import agentweb.DefaultWebClient;
import agentweb.HandlerHolder;
import agentweb.HeaderStore;
import agentweb.JsBridgeHolder;
import agentweb.JsInterfaceException;
import agentweb.PageLoader;
import agentweb.ProgressController;
import agentweb.ProgressIndicator;
import agentweb.WebEventHandler;
import agentweb.WebLog;
import agentweb.WebViewContainer;
import agentweb.WebViewFactory;
import app.event.BlockedUsers;
import app.webview.WebViewHolder;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public LinearLayout container;

    public AgentWeb agentWeb;

    public WebPageClient webViewClient = new WebPageClient();

    /**
     * Mirrors each page title into titleView, since the toolbar's own title is cleared in
     * onCreate.
     */
    public BaseChromeClient webChromeClient = new BaseChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // titleView is only assigned in onCreate, so a title delivered before that point is
            // dropped rather than throwing.
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    };

    /**
     * Leaves page-start events empty and hands every URL-loading decision to the base client.
     */
    public static final class WebPageClient extends BaseWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide container, toolbar and toolbar_title, because all three are
        // looked up and used below without null checks.
        setContentView(R.layout.activity_web);

        container = findViewById(com.ixrorex.chat.R.id.container);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        // An empty toolbar title leaves titleView as the only visible title, filled later from the
        // page.
        toolbar.setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The navigation arrow closes the screen outright; only the hardware back key steps back
        // through web history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // The extra may be missing, so url can be null; the origin and progress steps below allow
        // for that.
        String url = intent.getStringExtra("url");

        System.currentTimeMillis();
        int mode = AgentWeb.mode;
        AgentWeb.Builder builder = new AgentWeb.Builder(this);
        builder.parent = container;
        // Both -1 values are MATCH_PARENT, so the WebView fills the container.
        builder.layoutParams = new LinearLayout.LayoutParams(-1, -1);
        builder.useIndicator = true;
        builder.webChromeClient = webChromeClient;
        builder.webViewClient = webViewClient;
        builder.errorLayout = R.layout.agentweb_error_page;
        builder.reloadViewId = -1;
        // STRICT_CHECK is the setting the JS bridge checks again before this object is exposed to
        // the page.
        builder.securityType = AgentWeb.SecurityType.STRICT_CHECK;
        builder.webViewHolder = new WebViewHolder(this);
        builder.openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        builder.interceptUnknownUrl = true;
        AgentWeb.Prepared prepared = new AgentWeb.Prepared(new AgentWeb(builder));
        // ready() is called a second time only if the first call left isReady false.
        prepared.ready();
        if (!prepared.isReady) {
            prepared.ready();
        }
        AgentWeb web = prepared.agentWeb;
        PageLoader pageLoader = web.pageLoader;
        HeaderStore headerStore = pageLoader.headerStore;

        // Extra headers are kept per origin (scheme://authority)
        String origin = "";
        if (TextUtils.isEmpty(url)) {
            origin = url;
        } else {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            }
        }
        Map headers;
        // An empty map is created and stored on first use, so headers added later for the same
        // origin go into the same map that this load uses.
        if (headerStore.headersByOrigin.getOrDefault(origin, null) == null) {
            headers = new ArrayMap<>();
            headerStore.headersByOrigin.put(origin, headers);
        } else {
            headers = (Map) headerStore.headersByOrigin.getOrDefault(origin, null);
        }
        pageLoader.loadUrl(url, headers);
        // The progress indicator is shown only when a URL was actually given.
        if (!TextUtils.isEmpty(url)) {
            ProgressController progressController = web.progressController;
            if (progressController != null) {
                ProgressIndicator indicator = progressController.indicator;
                if (indicator != null) {
                    indicator.show();
                }
            }
        }
        // agentWeb is assigned only here, and onPause, onResume, onKeyDown and onDestroy all
        // dereference it, so they rely on onCreate having finished.
        agentWeb = web;

        System.currentTimeMillis();
        JsBridgeHolder jsHolder = agentWeb.jsBridgeHolder;
        if (jsHolder.securityType == AgentWeb.SecurityType.STRICT_CHECK) {
            int index = ((WebViewFactory) jsHolder.creator).index;
        }
        // checkObject must accept this activity as a bridge target; otherwise creation fails with
        // JsInterfaceException. The methods annotated with @JavascriptInterface below are what it
        // exposes.
        if (!jsHolder.checkObject(this)) {
            throw new JsInterfaceException("this object has not offer method javascript to call , please check addJavascriptInterface annotation was be added");
        }
        Objects.toString(this);
        String tag = WebLog.tag;
        // Page scripts reach recharge() and rechargeSource() through the global name
        // JSBridgeService.
        jsHolder.webView.addJavascriptInterface(this, "JSBridgeService");
        // The dispatcher is queued on the shared executor, so it runs apart from onCreate's own
        // thread.
        BlockedUsers.executor.execute(new WebRechargeDispatcher(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // WebView.pauseTimers() is process-wide, so timers are resumed before teardown so that
        // other WebViews are not left paused.
        WebViewContainer viewContainer = agentWeb.webViewContainer;
        WebView w = viewContainer.webView;
        if (w != null){
            w.resumeTimers();
        }
        w = viewContainer.webView;
        Handler handler = HandlerHolder.handler;
        // Teardown runs only on the main thread. It loads a blank page and stops loading so the
        // page's scripts end, clears pending handler messages, and detaches the WebView from its
        // parent before destroy(), since a WebView still attached to the view tree must not be
        // destroyed.
        if (w != null && Looper.myLooper() == Looper.getMainLooper()) {
            w.loadUrl("about:blank");
            w.stopLoading();
            if (w.getHandler() != null) {
                w.getHandler().removeCallbacksAndMessages(null);
            }
            w.removeAllViews();
            ViewParent parent =  w.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(w);
            }
            w.setWebChromeClient(null);
            w.setWebViewClient(null);
            w.setTag(null);
            w.clearHistory();
            w.destroy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        AgentWeb web = agentWeb;
        // The BackHandler is built lazily on the first key event. It uses the stored
        // backInterceptor, or else the event handler when that is a BackInterceptorImpl, and it is
        // cached on the AgentWeb for later presses.
        if (web.backHandler == null) {
            WebView webView = web.creator.webView;
            BackInterceptor backInterceptor = web.backInterceptor;
            if (backInterceptor == null) {
                WebEventHandler eventHandler = web.eventHandler;
                if (eventHandler instanceof BackInterceptorImpl) {
                    backInterceptor = (BackInterceptor) eventHandler;
                    web.backInterceptor = backInterceptor;
                } else {
                    backInterceptor = null;
                }
            }
            web.backHandler = new BackHandler(webView, backInterceptor);
        }
        BackHandler backHandler = web.backHandler;
        boolean handled = false;
        // For the back key, an interceptor that returns true consumes the press; otherwise the
        // WebView goes back if it has history. For example, on the second page of a history the
        // press returns to the first page, and on the first page it falls through to super, which
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackInterceptor interceptor = (BackInterceptor) backHandler.interceptor;
            if (interceptor == null || !interceptor.intercept()) {
                WebView view = (WebView) backHandler.view;
                if (view != null && view.canGoBack()) {
                    ((WebView) backHandler.view).goBack();
                    handled = true;
                }
            } else {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // The WebView is paused before the activity itself, and its JavaScript timers, paused for
        // every WebView in the process, stay paused until onResume.
        WebViewContainer viewContainer = agentWeb.webViewContainer;
        WebView w = viewContainer.webView;
        if (w != null){
            w.onPause();
            w.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // This mirrors onPause: the WebView and the process-wide timers are resumed before
        // super.onResume().
        WebViewContainer viewContainer = agentWeb.webViewContainer;
        WebView w = viewContainer.webView;
        if (w != null){
            w.onResume();
            w.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Written by rechargeSource() and read by recharge(), both called from page JavaScript.
     */
    public String rechargeData;
    @JavascriptInterface
    public void recharge() {
        String strData = rechargeData;
        // With nothing stored, or an empty string, "tpp" is used as the source; after
        // rechargeSource('{"data":"vip"}') it is "vip".
        RechargeActivity.start(TextUtils.isEmpty(strData) ? "tpp" : strData);
    }
    @JavascriptInterface
    public void rechargeSource(String data) {
        try {
            // optString gives an empty string when "data" is absent, which makes recharge() fall
            // back to "tpp". Input that is not valid JSON is only logged, and the previous value
            // is kept.
            JSONObject jsonObject = new JSONObject(data);
            rechargeData = jsonObject.optString("data");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
