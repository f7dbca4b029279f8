/*
 * Bridge object whose JavascriptInterface methods a page in the static HTML activity can call.
 * Through it the page can read the supported calls as JSON, close the activity, set a recharge
 * source and start recharge. openTppPage opens that activity for a url with an empty title and the
 * is_tpp_url flag set. A source set by the page stays in the field until the next rechargeSource
 * call.
 */
package web.intent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity;
import com.miritix.biz.business.web.html.IyhStaticHtmlAty;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TppWebBridge {
    public FrameLayout container;
    public AppCompatTextView titleView;
    public WebView webView;
    public boolean isClosed;
    /** Whether the page is a third-party payment page (the "is_tpp_url" extra). */
    public boolean isTppUrl;
    public String title;
    public IyhStaticHtmlAty activity;
    public String url;
    /**
     * Default source, which recharge also falls back to when the page has set an empty value.
     */
    public String rechargeSource = "jackpot_recharge";

    public static void openTppPage(Activity activity, String url) {
        Intent intent = new Intent(activity, IyhStaticHtmlAty.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("is_tpp_url", true);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public String getSupportApi() {
        // Yields the JSON text ["newTppClose"], the one call this list names.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("newTppClose");
        return new Gson().toJson(arrayList);
    }

    @JavascriptInterface
    public void newTppClose() {
        // activity must be assigned before the page calls this, or a NullPointerException is
        // thrown.
        activity.finish();
    }

    @JavascriptInterface
    public void recharge() {
        String str = this.rechargeSource;
        if (TextUtils.isEmpty(str)) {
            // For example, after rechargeSource('{}') the field is empty, so recharge starts with
            // jackpot_recharge.
            str = "jackpot_recharge";
        }
        RechargeActivity.start(str);
    }

    @JavascriptInterface
    public void rechargeSource(String recharge_source) {
        try {
            // For input {"data":"vip"} the source becomes vip; for {} optString yields an empty
            // string.
            this.rechargeSource = new JSONObject(recharge_source).optString("data");
        } catch (JSONException e) {
            // On malformed JSON, the previous source is kept.
            e.printStackTrace();
        }
    }

}
