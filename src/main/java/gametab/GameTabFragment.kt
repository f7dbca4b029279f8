/*
 * Hosts a WebView game page and keeps it paused or resumed in step with the fragment's lifecycle
 * and visibility. onCreateView configures and loads the page, then subscribes to BlockedUsers
 * events and registers a chat listener; when either fires, the WebView is resumed on the UI
 * thread. onPause, onResume and onHiddenChanged all route through setWebViewActive, which does
 * nothing while the WebView is null. The subscription is disposed in onDestroyView and the
 * listener is removed in onDestroy.
 */
package gametab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.base.BaseFragment
import app.event.BlockedUsers
import app.chat.ChatListenerHub
import app.config.StrategyManager
import io.reactivex.disposables.Disposable
import com.miritix.base.App
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity
import com.ixrorex.chat.R
import org.json.JSONObject
import web.intent.UrlOverrideClient

class GameTabFragment : BaseFragment() {

    private var webView: WebView? = null
    private var disposable: Disposable? = null
    /**
     * One listener instance per fragment, so onDestroy removes exactly the object that
     * onCreateView registered.
     */
    private val listener = GameTabRefreshListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so layout params from a container are not applied to the
        // root view.
        val rootView = inflater.inflate(R.layout.fragment_tab_game_layout, null)
        val webView = rootView.findViewById<WebView?>(R.id.web_view)
        this.webView = webView
        if (webView != null) {
            val settings = webView.settings
            // Appends a fixed token and version after the default user agent string.
            settings.userAgentString = String.format(
                "%s yoli/%s",
                settings.userAgentString,
                "1.2.7"
            )
            settings.setJavaScriptEnabled(true)
            settings.setSupportMultipleWindows(true)
            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            settings.setPluginState(WebSettings.PluginState.ON)
            settings.setBuiltInZoomControls(true)
            settings.setSupportZoom(true)
            settings.setDisplayZoomControls(false)
            settings.setTextZoom(100)
            settings.setSaveFormData(true)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setAllowFileAccess(false)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setAllowUniversalAccessFromFileURLs(false)
            settings.setDomStorageEnabled(true)
            settings.setDatabaseEnabled(true)
            settings.setCacheMode(WebSettings.LOAD_DEFAULT)
            WebView.enableSlowWholeDocumentDraw()
            webView.setWebViewClient(UrlOverrideClient(requireActivity()))
            webView.setWebChromeClient(WebChromeClient())
            // Exposes this fragment's @JavascriptInterface methods, recharge and rechargeSource,
            // to page scripts under the name JSBridgeService.
            webView.addJavascriptInterface(this, "JSBridgeService")
            // With no game tab config, the WebView loads an empty URL.
            webView.loadUrl(StrategyManager.Holder.instance.gameTabConfig?.getUrl() ?: "")
        }
        disposable = BlockedUsers.eventSource.subscribe(DispatchConsumer(this, 0))
        ChatListenerHub.ChatListenerHolder.instance.register(listener)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        val hub = ChatListenerHub.ChatListenerHolder.instance
        // The listener stays registered past onDestroyView, until the fragment itself is
        // destroyed.
        synchronized(hub) {
            hub.listeners.remove(listener)
        }
    }

    fun setWebViewActive(active: Boolean) {
        if (active) {
            webView?.onResume()
        } else {
            webView?.onPause()
        }
    }

    override fun onDestroyView() {
        val disposable = disposable
        // Disposing stops BlockedUsers events from reaching DispatchConsumer once the view and its
        // WebView are gone.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setWebViewActive(!hidden)
    }

    override fun onPause() {
        setWebViewActive(false)
        super.onPause()
    }

    override fun onResume() {
        setWebViewActive(true)
        super.onResume()
    }

    @JavascriptInterface
    fun recharge() {
        val intent = Intent(requireActivity(), RechargeActivity::class.java)
        // The intent is built from this fragment's activity but started from the app's top
        // activity; a null top activity throws at !!.
        App.getTopActivity()!!.startActivity(intent)
    }

    @JavascriptInterface
    fun rechargeSource(text: String?) {
        if (text != null) {
            try {
                JSONObject(text).optString("data")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
