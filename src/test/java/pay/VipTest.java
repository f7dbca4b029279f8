package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrorex.chat.R;


import org.junit.Test;

import app.billing2.DialogHelper;
import host.AppHost;
import host.JobTest;

/**
 * VIP: the user center's VIP row shows the price of the server's plans and opens the VIP pop-up
 * with them; from there the VIP page lists them and buys the plan it shows selected, which the
 * absent store leaves unpaid.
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
}
