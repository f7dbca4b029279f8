package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ixrorex.chat.R;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import api.RpcServiceTwo;
import app.billing2.DialogHelper;
import app.http.JsonBody;
import host.AppHost;
import host.JobTest;
import network.ApiClientFactory;

/**
 * VIP: the user center's VIP row shows the price of the server's plans and opens the VIP pop-up
 * with them, which buys the plan chosen in it; from there the VIP page lists them and buys the
 * plan it shows selected, which the absent store leaves unpaid.
 */
public class VipTest extends JobTest {

    @Test
    public void vipRowOpensThePopUpAndItsPageListsThePlansAndBuysTheOneItShowsSelected() throws Exception {
        quickLogin();
        waitForText("$4.99/month", 10);
        userCenter();
        tap(R.id.my_coins_sub);
        waitForText("Platinum", 5);
        assertTrue(texts().toString(), texts().contains("Gold") && texts().contains("Diamond") && texts().contains("$9.99/month"));
        // a choice left in a closed pop-up: the next pop-up buys the plan chosen in it
        tapText("Gold");
        tap(R.id.tv_details);
        tap(R.id.my_coins_sub);
        tapText("Diamond");
        tap(R.id.sll_info_btn);
        AppHost.runFor(2);
        assertEquals(Float.valueOf(19.99f), DialogHelper.instance.productPrices.get("vip_diamond"));
        assertFalse(DialogHelper.instance.productPrices.containsKey("vip_platinum"));
        // the pop-up's own choice, before the page is opened from it
        tapText("Gold");
        tap(R.id.iv_close);
        screen("NewSubsActivity", 10);
        waitForText("Diamond", 5);
        assertTrue(texts().toString(), texts().contains("Gold") && texts().contains("Platinum") && texts().contains("$9.99/month"));

        tap(R.id.label_view);
        AppHost.runFor(2);
        assertEquals(Float.valueOf(9.99f), DialogHelper.instance.productPrices.get("vip_platinum"));
        assertFalse(DialogHelper.instance.productPrices.containsKey("vip_gold"));
        assertTrue(texts().toString(), !texts().contains("Loading…"));
        assertEquals("NewSubsActivity", AppHost.top().getClass().getSimpleName());
    }

    @Test
    public void subscriberIsToldOnceAtHomeStartThatThePlanMovedAndWasRenewed() throws Exception {
        // the device's user subscribed to Gold before this app's first start, and the store renewed it
        // (the test's own calls: no store confirms a payment here)
        startServer(LocalServer.DEFAULT_DATA);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "subscriber-device");
        String userId = ApiClientFactory.Holder.instance.getRetrofit("").create(RpcServiceTwo.class)
                .testLoginHttp(JsonBody.create("{\"oauthType\":\"4\",\"token\":\"subscriber-device\"}")).blockingFirst().getData().getUserInfo().getUserId();
        server.confirmPayment(userId, "vip_gold");
        server.confirmPayment(userId, "vip_gold");
        for (int start = 1; start <= 2; start++) {
            if (start == 1) {
                quickLogin();
            } else {
                // the program's next start: a returning user's home opens the recharge sheet, which the user closes
                newProcess();
                AppHost.launch();
                screen("IyhRechargeAty", 30).finish();
                screen("IyhHomeAty", 5);
            }
            AppHost.runFor(3);
            assertFalse(texts().toString(), texts().contains("Subscribe"));
            if (start == 1) {
                // the renewal and the move to the new plans, each closed
                assertTrue(texts().toString(), texts().contains("Thank you for being a VIP") && texts().contains("Your subscription becomes"));
                tap(R.id.stv_confirm);
                tap(R.id.iv_close);
            }
            assertFalse(texts().toString(), texts().contains("Thank you for being a VIP") || texts().contains("Your subscription becomes"));
        }
    }
}
