package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import api.RpcServiceTwo;
import app.account.AccountManager;
import app.billing2.DialogHelper;
import app.http.JsonBody;
import host.AppHost;
import json.JsonMapper;
import network.ApiClientFactory;
import network.EnvConfig;

/**
 * The recharge job: the coins row of the user center opens the coin store, which lists the local
 * server's goods; choosing a pack goes on to the store's purchase, and no coins come without a payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeTest {
    private LocalServer server;

    @After
    public void stopServer() throws Exception {
        EnvConfig.Holder.instance.localServer = null;
        ApiClientFactory.Holder.instance.retrofitMap.clear();
        try {
            server.shutdown();
        } catch (java.io.IOException stillConnected) {
            // the app's sockets may still be open; the server's threads end with the test run
        }
    }

    /** A signed-in user with a known gender, on the home screen. */
    private Activity home() throws Exception {
        server = new LocalServer(LocalServer.DEFAULT_DATA, TimeUnit.DAYS.toMillis(1));
        server.start(0);
        EnvConfig.Holder.instance.localServer = server.url();
        ApiClientFactory.Holder.instance.retrofitMap.clear();

        CommonBean.IyhLoginRequest request = new CommonBean.IyhLoginRequest();
        request.setOauthType("4");
        request.setToken("device-recharge");
        CommonBean.AccountInfo account = ApiClientFactory.Holder.instance.getRetrofit("https://app.host.example")
                .create(RpcServiceTwo.class).testLoginHttp(JsonBody.create(JsonMapper.gson.toJson(request))).blockingFirst().getData();
        EnvConfig.Holder.instance.token = account.getToken();
        account.setUserInfo(ApiClientFactory.Holder.instance.getRetrofit("https://api.example").create(RpcServiceTwo.class)
                .uploadDiagramJsonUser(JsonBody.create("{\"gender\":1}")).blockingFirst().getData());
        EnvConfig.Holder.instance.token = null;
        AccountManager.saveAccountInfo(RuntimeEnvironment.getApplication(), account);

        AppHost.launch();
        Activity home = AppHost.runUntil("IyhHomeAty", 30);
        assertEquals("IyhHomeAty", home.getClass().getSimpleName());
        return home;
    }

    @Test
    public void coinStoreListsGoodsAndChoosingOneAddsNoCoins() throws Exception {
        Activity home = home();
        int coins = AccountManager.getAvailableCoins2();

        home.findViewById(R.id.my_coins).performClick();
        Activity store = AppHost.runUntil("RechargeActivity", 20);
        assertEquals("RechargeActivity", store.getClass().getSimpleName());
        AppHost.runFor(2);
        List<String> texts = AppHost.texts(store.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("550") && texts.contains("+50") && texts.toString().contains("4.99"));

        // with Google Play as the only channel, choosing a pack asks the store for it at once
        RecyclerView goods = store.findViewById(R.id.recharge_rc);
        goods.getLayoutManager().findViewByPosition(1).performClick();
        Activity after = AppHost.runFor(5);
        assertEquals(Float.valueOf(4.99f), DialogHelper.Holder.INSTANCE.productPrices.get("1051"));
        // no store answers here, so no purchase goes through and no coins come
        assertFalse(DialogHelper.Holder.INSTANCE.purchaseManager.getConnected());
        assertEquals("RechargeActivity", after.getClass().getSimpleName());
        assertEquals(coins, AccountManager.getAvailableCoins2());
    }

    @Test
    public void homeCoinIconOpensTheRechargeSheetWithTheGoods() throws Exception {
        Activity home = home();
        int coins = AccountManager.getAvailableCoins2();
        home.findViewById(R.id.iv_recharge).performClick();
        Activity sheet = AppHost.runUntil("IyhRechargeAty", 20);
        assertEquals("IyhRechargeAty", sheet.getClass().getSimpleName());
        AppHost.runFor(2);
        List<String> texts = AppHost.texts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("1200") && texts.toString().contains("9.99"));

        RecyclerView goods = sheet.findViewById(R.id.recycler);
        goods.getLayoutManager().findViewByPosition(2).performClick();
        AppHost.runFor(5);
        assertEquals(Float.valueOf(9.99f), DialogHelper.Holder.INSTANCE.productPrices.get("1052"));
        assertEquals(coins, AccountManager.getAvailableCoins2());
    }
}
