package gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrorex.chat.R;

import org.junit.Test;

import app.account.AccountManager;
import host.AppHost;
import host.JobTest;

/** Gifts (job 20): sent from the chat with an anchor, paid with the user's coins. */
public class GiftTest extends JobTest {

    /** The balance that the open gift panel shows, once it reads as expected (or after 10 s). */
    private static String panelBalance(int expected) throws Exception {
        for (int i = 0; i < 10 && !String.valueOf(expected).equals(((TextView) find(R.id.tv_glod)).getText().toString()); i++) {
            AppHost.runFor(1);
        }
        return ((TextView) find(R.id.tv_glod)).getText().toString();
    }

    /**
     * The panel lists the server's gifts with the user's balance; a perfume (the fifth gift, beside the
     * first four) that the coins pay for goes out and the balance drops by its price; a crown that they
     * don't pay for opens the recharge sheet and costs nothing.
     */
    @Test
    public void giftCostsItsPriceOrOpensTheRechargeSheetWhenCoinsAreShort() throws Exception {
        quickLogin();
        AppHost.runFor(2);
        // the user has paid for 100 coins (a test's own call: no store confirms a payment here)
        int coins = server.confirmPayment(AccountManager.getUserId2(), "1050");
        tapText("Mia");
        screen("IyhDetailAty", 10);
        tap(R.id.conversation);
        screen("IyhRConversationAty", 10);
        tap(R.id.gift);
        assertEquals(String.valueOf(coins), panelBalance(coins));
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("10", "30", "199", "50", "88")));

        tapText("88");
        tap(R.id.btn_send_gift);
        assertEquals(String.valueOf(coins - 88), panelBalance(coins - 88));
        assertEquals(coins - 88, serverUser().getAvailableCoins());

        AppHost.runFor(2);
        tapText("199");
        tap(R.id.btn_send_gift);
        screen("IyhRechargeAty", 10);
        assertEquals(coins - 88, serverUser().getAvailableCoins());
    }
}
