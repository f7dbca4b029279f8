package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrorex.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ChannelDialog;
import host.AppHost;
import host.JobTest;
import web.intent.TppWebBridge;

/**
 * Paying through the server's third-party channels: a wallet or a card order opens the order's
 * payment page (a card first asks for the e-mail its bills go to), and the page closes itself
 * through the app's bridge; home offers the channels in a pop-up.
 */
public class PaymentChannelTest extends JobTest {

    /** Home, the coin store, and a pack on the payment page with its channels. */
    private void paymentPageOfAPack() throws Exception {
        quickLogin();
        userCenter();
        tap(R.id.my_coins);
        screen("RechargeActivity", 20);
        waitForText("550", 10);
        tapText("550");
        screen("IyhTppAty", 20);
    }

    /** Pays on the payment page, which ends on the order's page of the server: its WebView. */
    private WebView payAndOpenTheOrderPage() throws Exception {
        assertTrue("the pay button takes no room", find(R.id.tpp_pay_rl).getHeight() > 0);
        tap(R.id.tpp_pay_rl);
        Activity page = screen("IyhStaticHtmlAty", 20);
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "pay/order"));
        return web;
    }

    @Test
    public void walletOrderOpensItsPaymentPageWhichClosesItself() throws Exception {
        paymentPageOfAPack();
        tapText("Online wallet");
        assertEquals("+10% More Coins", texts().stream().filter(t -> t.startsWith("+10%")).findFirst().orElse(""));
        WebView web = payAndOpenTheOrderPage();

        // the page's Close button calls the bridge, as its script does
        ((TppWebBridge) shadowOf(web).getJavascriptInterface("JSBridgeService")).newTppClose();
        screen("IyhTppAty", 10);
    }

    @Test
    public void cardOrderAsksForTheEmailFirstAndTakesACorrectedOne() throws Exception {
        paymentPageOfAPack();
        assertEquals(null, find(R.id.et_email));
        tapText("Card");
        tap(R.id.tpp_pay_rl);
        assertEquals("In order to ensure the process of receiving bills, you need to confirm your email address first.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString());
        assertEquals("IyhTppAty", AppHost.top().getClass().getSimpleName());

        // the server refuses an address; the corrected one is sent from the same page
        ((EditText) find(R.id.et_email)).setText("user@example");
        tap(R.id.tv_email_confirm);
        AppHost.runFor(2);
        assertEquals("not an e-mail address", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString());
        assertEquals(null, serverUser().getEmail());
        ((EditText) find(R.id.et_email)).setText("user@example.com");
        tap(R.id.tv_email_confirm);
        AppHost.runFor(2);
        assertEquals("user@example.com", serverUser().getEmail());
        assertEquals(null, find(R.id.rl_email));
        payAndOpenTheOrderPage();
    }

    @Test
    public void homeShowsTheChannelPopUpWhoseTapOpensTheChannelsPage() throws Exception {
        quickLogin();
        AppHost.runFor(3);
        ChannelDialog popUp = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            popUp = dialog instanceof ChannelDialog && dialog.isShowing() ? (ChannelDialog) dialog : popUp;
        }
        assertTrue("no channel pop-up: " + texts(), popUp != null);
        View picture = ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
        tap(picture);
        Activity web = screen("BaseWebActivity", 10);
        assertEquals(server.url() + "tpp/", web.getIntent().getStringExtra("url"));
        assertTrue(!popUp.isShowing());
        // closing the pop-up also offers the coin packs
        web.onBackPressed();
        screen("IyhRechargeAty", 10);
    }
}
