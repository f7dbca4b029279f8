package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixrorex.chat.R;

import org.junit.Test;

import gametab.GameTabFragment;
import host.AppHost;
import host.JobTest;

/** The game tab of the shipped tab config: the server's game page, whose "Get coins" opens the coin store. */
public class GameTabTest extends JobTest {

    @Test
    public void gameTabShowsTheGamePageWhichOpensTheCoinStore() throws Exception {
        quickLogin();
        tapText("tab game");
        WebView web = (WebView) find(R.id.web_view);
        assertEquals(server.url() + "game/", shadowOf(web).getLastLoadedUrl());
        // a link of the page to the store app leaves the page for that app
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=app.example"));
        assertEquals("market://details?id=app.example", shadowOf(AppHost.top()).getNextStartedActivity().getDataString());
        // the page's button calls the bridge, as its script does
        ((GameTabFragment) shadowOf(web).getJavascriptInterface("JSBridgeService")).recharge();
        screen("RechargeActivity", 10);
    }
}
