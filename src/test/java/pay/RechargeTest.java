package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixrorex.chat.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import app.billing2.DialogHelper;
import app.ui.LoadingDialog;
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
        String offers = new String(Files.readAllBytes(data.resolve("offers.json")), StandardCharsets.UTF_8);
        Files.write(data.resolve("offers.json"), offers.replaceAll("\"hours\": \\d+", "\"hours\": 0").getBytes(StandardCharsets.UTF_8));
        startServer(data);
        // a new process has no deal from an earlier run
        PromotionManager.Holder.instance.reset();
        quickLogin();
        AppHost.runFor(2);
        assertNull(find(R.id.specialOfferView));
        assertNull(find(R.id.promotionTimerView));
        tap(R.id.iv_recharge);
        screen("IyhRechargeAty", 20);
        waitForText("550", 10);
        assertTrue(texts().toString(), texts().contains("$4.99") && texts().contains("1200") && !texts().contains("First recharge deal"));
    }

    @Test
    public void coinStoreListsGoodsAndAPackOpensThePaymentPage() throws Exception {
        quickLogin();
        tap(R.id.my_coins);
        screen("RechargeActivity", 20);
        waitForText("550", 10);
        assertTrue(texts().toString(), texts().contains("+50") && texts().toString().contains("4.99"));

        tapText("550");
        screen("IyhTppAty", 20);
        assertEquals("550", ((TextView) find(R.id.tv_item_content)).getText().toString());
        assertTrue(texts().toString(), texts().contains("Google Play") && texts().contains("Online wallet") && texts().contains("Card"));
    }

    @Test
    public void googlePlayPurchaseWithoutAStoreEndsUnpaidAndTellsTheUser() throws Exception {
        quickLogin();
        int coins = AccountManager.getAvailableCoins2();
        tap(R.id.my_coins);
        screen("RechargeActivity", 20);
        waitForText("1200", 10);
        tapText("1200");
        screen("IyhTppAty", 20);

        // Google Play is the channel chosen for the user; paying asks the store, which isn't here
        tap(R.id.tpp_pay_rl);
        AppHost.runFor(2);
        assertEquals(Float.valueOf(9.99f), DialogHelper.instance.productPrices.get("1052"));
        assertFalse(DialogHelper.instance.purchaseManager.getConnected());
        assertNull(LoadingDialog.ActivityHelperHolder.INSTANCE.dialog);
        assertTrue(texts().toString(), !texts().contains("Loading…"));
        assertEquals("Billing service unavailable on device.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString());
        assertEquals("IyhTppAty", AppHost.top().getClass().getSimpleName());
        assertEquals(coins, AccountManager.getAvailableCoins2());
    }
}
