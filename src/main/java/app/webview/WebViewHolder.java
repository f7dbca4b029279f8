/*
 * Supplies a WebView wrapped in a refresh layout. The constructor inflates fragment_twk_web, turns
 * off pull-to-refresh and load-more while keeping over-scroll, and finds the WebView inside.
 * getLayout returns the wrapper and getWebView returns the inner view.
 */
package app.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrorex.chat.R;

import agentweb.WebLayout;

public final class WebViewHolder implements WebLayout
{
    public WebView webView;
    public TwinklingRefreshLayout refreshLayout;

    public WebViewHolder(Activity ctx) 
    {
        webView = null;
        refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(ctx).inflate(R.layout.fragment_twk_web, null);
        // With refresh and load-more off but over-scroll on, dragging past an edge only bounces
        // the content.
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // All four heights are set from the layout's over-scroll height.
        refreshLayout.setMaxHeadHeight(refreshLayout.getOverScrollHeight());
        refreshLayout.setHeaderHeight(refreshLayout.getOverScrollHeight());
        refreshLayout.setMaxBottomHeight(refreshLayout.getOverScrollHeight());
        refreshLayout.setBottomHeight(refreshLayout.getOverScrollHeight());
        // This is null if the inflated layout has no view with the id webView.
        webView = (WebView) refreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
