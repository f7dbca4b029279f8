package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrorex.chat.R;

import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.billing2.DialogHelper;
import host.AppHost;
import host.JobTest;

/**
 * Recharging with coins: the recharge sheet of home's coin icon and the coin store of the user
 * center list the server's goods; a pack goes on to the payment page, and Google Play, which is
 * not on this device, ends the purchase unpaid.
 */
public class RechargeTest extends JobTest {

    @Test
    public void newUserWithoutDealsSeesNoDealOnHomeAndTheGoodsOnTheSheet() throws Exception {
        // no deal runs for this user: home shows no deal entry, and the sheet mustn't wait for one
        Path data = copyOfData();
        edit(data, "offers.json", offers -> offers.getAsJsonObject().entrySet().forEach(offer -> offer.getValue().getAsJsonObject().addProperty("hours", 0)));
        startServer(data);
        quickLogin();
        AppHost.runFor(2);
        assertNull(find(R.id.specialOfferView));
        assertNull(find(R.id.promotionTimerView));
        tap(R.id.iv_recharge);
        screen("IyhRechargeAty", 20);
        waitForText("550", 10);
        assertTrue(texts().toString(), texts().contains("$4.99") && texts().contains("1200") && !texts().contains("First recharge deal"));
        // the VIP row opens the VIP pop-up with the plans
        tapText("$4.99/month");
        waitForText("Platinum", 5);
    }

    @Test
    public void coinStoreListsGoodsAndAGooglePlayPurchaseWithoutAStoreEndsUnpaidAndTellsTheUser() throws Exception {
        quickLogin();
        userCenter();
        tap(R.id.my_coins);
        screen("RechargeActivity", 20);
        waitForText("1200", 10);
        assertTrue(texts().toString(), texts().contains("+50") && texts().toString().contains("4.99"));
        int coins = serverUser().getAvailableCoins();
        tapText("1200");
        screen("IyhTppAty", 20);
        assertEquals("1200", ((TextView) find(R.id.tv_item_content)).getText().toString());
        assertTrue(texts().toString(), texts().contains("Google Play") && texts().contains("Online wallet") && texts().contains("Card"));

        // Google Play is the channel chosen for the user; paying asks the store, which isn't here
        tap(R.id.tpp_pay_rl);
        AppHost.runFor(2);
        assertEquals(Float.valueOf(9.99f), DialogHelper.instance.productPrices.get("1052"));
        assertTrue(texts().toString(), !texts().contains("Loading…"));
        assertEquals("Billing service unavailable on device.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString());
        assertEquals("IyhTppAty", AppHost.top().getClass().getSimpleName());
        assertEquals(coins, serverUser().getAvailableCoins());
    }
}
