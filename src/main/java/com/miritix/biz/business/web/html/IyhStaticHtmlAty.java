/*
 * Opens the page given by the intent's url extra in a WebView, with optional title bar text. All
 * page state lives in the shared webState bridge, which is exposed to page scripts as
 * JSBridgeService and handed to the click and event listeners. When is_tpp_url is false, the
 * URL-overriding client is replaced by plain WebView clients; when it is true, the system back key
 * is ignored. The event subscription started in onCreate is disposed in onDestroy.
 */
package com.miritix.biz.business.web.html;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.event.BlockedUsers;
import io.reactivex.disposables.Disposable;

import com.ixrorex.chat.R;

import androidx.core.content.ContextCompat;

import app.listener.ViewClickListener;
import app.loader.ResourceManager;
import app.loader.TaskConsumer;
import app.ui.StatusBarUtils;

import web.intent.TppWebBridge;
import web.intent.UrlOverrideClient;

public class IyhStaticHtmlAty extends AppCompatActivity {
    public TppWebBridge webState = new TppWebBridge();
    /** The page's recharge events, taken until the page is destroyed. */
    private Disposable rechargeEvents;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge gets this activity before any listener that uses it is created.
        webState.activity = this;
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.color_J5j6Ah));
        setContentView(R.layout.activity_stic_hl);

        webState.title = getIntent().getStringExtra("title");
        webState.url = getIntent().getStringExtra("url");
        webState.isTppUrl = getIntent().getBooleanExtra("is_tpp_url", false);
        webState.container = findViewById(R.id.toolbar_back);
        webState.titleView = findViewById(R.id.toolbar_title);
        webState.webView = findViewById(R.id.web_view);
        WebSettings settings = webState.webView.getSettings();
        // Keeps the system agent string and appends an app marker after a space, rather than
        // replacing it.
        String myUserAgent = String.format("%s yoli/%s",
                settings.getUserAgentString(), "1.2.7");
        settings.setUserAgentString(myUserAgent);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        // mark 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // mark 设置插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // mark 设置缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // mark 设置文字缩放百分比
        settings.setTextZoom(100);
        // mark 表单数据自动保存
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(true);
        // mark 页面自适应
        settings.setLoadWithOverviewMode(true);

        settings.setAllowFileAccess(true);
        // mark 混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webState.webView, true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // mark 缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // mark 移除系统默认注入的JS接口
        try {
            // Any exception from these removals is swallowed so that setup continues.
            webState.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webState.webView.removeJavascriptInterface("accessibility");
            webState.webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
        }
        WebView.enableSlowWholeDocumentDraw();
        // Registered after the system interfaces are removed; page scripts call into webState
        // under this name.
        webState.webView.addJavascriptInterface(webState, "JSBridgeService");
        // Installed for every page, then replaced below when the page is not a TPP URL, so only
        // TPP pages keep this client.
        webState.webView.setWebViewClient(new UrlOverrideClient(this));
        AppCompatImageView back = findViewById(R.id.iv_back);
        back.setImageDrawable(ResourceManager.INSTANCE.loadImage(this, "iyh_ic_back_3.png"));
        // A missing or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(webState.title)) {
            webState.titleView.setVisibility(View.GONE);
        } else {
            webState.titleView.setVisibility(View.VISIBLE);
            webState.titleView.setText(webState.title);
        }
        if (!webState.isTppUrl) {
            webState.webView.setWebViewClient(new WebViewClient());
            webState.webView.setWebChromeClient(new WebChromeClient());
        }
        // Loaded only after the clients are settled, so the first navigation already goes through
        // the final client.
        webState.webView.loadUrl(webState.url);

        // The returned Disposable is kept so onDestroy can end the subscription.
        rechargeEvents = BlockedUsers.changes.subscribe(
            new TaskConsumer(webState, 1)
        );

        webState.container.setOnClickListener(new ViewClickListener(webState, 2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription so the consumer stops receiving events for webState once the
        // activity is gone.
        rechargeEvents.dispose();
    }

    @Override
    public final void onBackPressed() {
        // For TPP pages the back key is swallowed and the activity stays open.
        if (webState.isTppUrl) {
            return;
        }
        super.onBackPressed();
    }
}
