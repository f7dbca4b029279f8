package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import api.RpcServiceTwo;
import app.account.AccountManager;
import app.http.JsonBody;
import app.payresult.DetailHelper;
import host.AppHost;
import json.JsonMapper;
import network.ApiClientFactory;
import network.EnvConfig;

/**
 * The outgoing video call: from an anchor's profile the call button opens the calling screen for that
 * anchor, the coin check having passed.
 * The user pays with the sign-up present, so the anchor here asks no more than those coins a minute.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest {
    private static final String ANCHOR = "2000001";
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

    /** The default data, with the anchor's price a minute set to the coins of the sign-up present. */
    private static Path data() throws Exception {
        Path dir = Files.createTempDirectory("call-data");
        try (Stream<Path> files = Files.list(LocalServer.DEFAULT_DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        int present = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("rules.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("presentedCoins").get("coins").getAsInt();
        JsonArray anchors = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("anchors.json")), StandardCharsets.UTF_8))
                .getAsJsonArray();
        for (int i = 0; i < anchors.size(); i++) {
            JsonObject anchor = anchors.get(i).getAsJsonObject();
            if (ANCHOR.equals(anchor.get("userId").getAsString())) {
                anchor.addProperty("unitPrice", present);
            }
        }
        Files.write(dir.resolve("anchors.json"), anchors.toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    @Test
    public void callFromTheProfileReachesTheCall() throws Exception {
        server = new LocalServer(data(), TimeUnit.DAYS.toMillis(1));
        server.start(0);
        EnvConfig.Holder.instance.localServer = server.url();
        ApiClientFactory.Holder.instance.retrofitMap.clear();

        CommonBean.IyhLoginRequest request = new CommonBean.IyhLoginRequest();
        request.setOauthType("4");
        request.setToken("device-video-call");
        CommonBean.AccountInfo account = ApiClientFactory.Holder.instance.getRetrofit("https://app.host.example")
                .create(RpcServiceTwo.class).testLoginHttp(JsonBody.create(JsonMapper.gson.toJson(request))).blockingFirst().getData();
        EnvConfig.Holder.instance.token = account.getToken();
        // the sign-up present, which the server gives once, pays the first minute
        RpcServiceTwo api = ApiClientFactory.Holder.instance.getRetrofit("https://app.host.example").create(RpcServiceTwo.class);
        assertTrue(api.getPresentationalCoins().blockingFirst().getData().getCoins() > 0);
        account.setUserInfo(ApiClientFactory.Holder.instance.getRetrofit("https://api.example").create(RpcServiceTwo.class)
                .uploadDiagramJsonUser(JsonBody.create("{\"gender\":1}")).blockingFirst().getData());
        EnvConfig.Holder.instance.token = null;
        AccountManager.saveAccountInfo(RuntimeEnvironment.getApplication(), account);

        AppHost.launch();
        if (AppHost.runUntil("IyhHomeAty", 30).getClass().getSimpleName().equals("IyhRechargeAty")) {
            // home offers a returning user the coin packs at start; the user closes them
            AppHost.top().onBackPressed();
        }
        assertEquals("IyhHomeAty", AppHost.runUntil("IyhHomeAty", 10).getClass().getSimpleName());
        DetailHelper.openDetail(4, ANCHOR);
        Activity detail = AppHost.runUntil("IyhDetailAty", 15);
        assertEquals("IyhDetailAty", detail.getClass().getSimpleName());
        // the call button waits for the anchor's info, which brings the price
        for (int i = 0; i < 10 && !AppHost.texts(detail.getWindow().getDecorView()).contains("Mia"); i++) {
            AppHost.runFor(1);
        }
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).toString(), detail.findViewById(R.id.call).performClick());
        Activity calling = AppHost.runUntil("IyhCallingAty", 10);
        assertEquals("IyhCallingAty", calling.getClass().getSimpleName());
        // the calling screen is for the anchor chosen
        List<String> texts = AppHost.texts(calling.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mia"));
    }
}
