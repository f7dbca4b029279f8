/*
 * Tests how UrlOverrideClient routes URLs inside a plain Robolectric activity: an https link
 * returns false and starts nothing, while a upi link returns true and starts an ACTION_VIEW intent
 * whose data is the unchanged URL.
 */
package web.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The pay and upgrade pages keep http(s) links in the WebView and hand every other scheme out. */
@RunWith(RobolectricTestRunner.class)
public class UrlOverrideClientTest {

    @Test
    public void webLinksStayAndOtherSchemesLeaveTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOverrideClient client = new UrlOverrideClient(activity);
        WebView webView = new WebView(activity);

        // False leaves the https link to the WebView, so no intent should have been queued on the
        // activity.
        assertFalse(client.handleUrl(webView, "https://pay.example/order?id=1"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.handleUrl(webView, "upi://pay?pa=shop@bank"));
        // The shadow hands back and consumes the intent queued by the upi link.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("upi://pay?pa=shop@bank", started.getDataString());
    }
}
