package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrorex.chat.R;

import org.junit.Test;


import app.account.AccountManager;
import host.AppHost;
import host.JobTest;

/**
 * The server's deals: the special offer of home start and the first-recharge deal of the first
 * recharge sheet count down on home; a tap shows the deal, whose price opens its payment page.
 * The first-recharge deal ends with the user's first recharge.
 */
public class DealsTest extends JobTest {

    /** Runs until the home entry of the given id shows its countdown ("HH:MM:SS"). */
    private static void waitForTimer(int entry) throws Exception {
        for (int i = 0; i < 10 && find(entry) == null; i++) {
            AppHost.runFor(1);
        }
        assertTrue("no countdown: " + texts(), find(entry) != null
                && AppHost.texts(find(entry)).stream().anyMatch(text -> text.matches("\\d\\d:\\d\\d:\\d\\d")));
    }

    @Test
    public void specialOfferCountsDownOnHomeAndOpensItsPaymentPage() throws Exception {
        quickLogin();
        waitForTimer(R.id.specialOfferView);
        tap(R.id.specialOfferView);
        waitForText("Special offer", 5);
        assertTrue(texts().toString(), texts().contains("2000"));
        assertTrue("the offer takes no room", find(R.id.rl_content).getHeight() > 0);
        tap(R.id.rl_content);
        screen("IyhTppAty", 10);
        assertEquals("2000", ((TextView) find(R.id.tv_item_content)).getText().toString());
    }

    @Test
    public void firstRechargeDealShowsOnTheSheetThenCountsDownOnHome() throws Exception {
        quickLogin();
        tap(R.id.iv_recharge);
        screen("IyhRechargeAty", 20);
        waitForText("First recharge deal", 10);
        assertTrue(texts().toString(), texts().contains("800") && texts().contains("$4.99"));
        tap(R.id.iv_price);
        screen("IyhTppAty", 10);
        assertEquals("800", ((TextView) find(R.id.tv_item_content)).getText().toString());

        AppHost.top().onBackPressed();
        AppHost.runFor(1);
        AppHost.top().onBackPressed();
        screen("IyhHomeAty", 10);
        waitForTimer(R.id.promotionTimerView);

        // once the user has recharged (a test's own call: no store confirms a payment here), the
        // program's next start offers the deal no more: neither on home nor on its recharge sheet
        server.confirmPayment(AccountManager.getUserId2(), "1050");
        AppHost.launch();
        screen("IyhRechargeAty", 30);
        waitForText("550", 10);
        AppHost.runFor(3);
        assertFalse(texts().toString(), texts().contains("First recharge deal"));
        AppHost.top().finish();
        screen("IyhHomeAty", 5);
        AppHost.runFor(3);
        assertFalse(texts().toString(), texts().contains("First recharge deal"));
        assertNull(find(R.id.promotionTimerView));
    }
}
