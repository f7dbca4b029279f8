package app.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixrorex.chat.R;

public final class WebViewHolder 
{
    public WebView webView;
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Inflates with no parent, so the caller has to attach refreshLayout to a view tree itself.
     */
    public WebViewHolder(Activity ctx) 
    {
        webView = null;
        refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(ctx).inflate(R.layout.fragment_twk_web, null);
        refreshLayout.A = true;
        refreshLayout.y = false;
        refreshLayout.z = false;
        // All four heights are set from the same field of the layout.
        refreshLayout.setMaxHeadHeight(refreshLayout.d);
        refreshLayout.setHeaderHeight(refreshLayout.d);
        refreshLayout.setMaxBottomHeight(refreshLayout.d);
        refreshLayout.setBottomHeight(refreshLayout.d);
        // The WebView comes from the inflated layout; findViewById gives null if that id is
        // absent.
        webView = (WebView) refreshLayout.findViewById(R.id.webView);
    }
}
