package launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ov.network.biz.entity.CommonBean;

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
import app.http.JsonBody;
import host.AppHost;
import json.JsonMapper;
import network.ApiClientFactory;
import network.EnvConfig;

/**
 * The start job: App and the launcher's start-up tasks run against the local server, and the
 * launcher goes on to home for a saved valid token, and back to login for a saved token that has
 * expired (a new user's way to login is in home.HomeStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {
    private LocalServer server;

    private void startServer(long tokenLifetimeMillis) throws Exception {
        server = new LocalServer(LocalServer.DEFAULT_DATA, tokenLifetimeMillis);
        server.start(0);
        EnvConfig.Holder.instance.localServer = server.url();
        ApiClientFactory.Holder.instance.retrofitMap.clear();
    }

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

    /** A fast login through the app's own client, as the login screen makes it. */
    private static CommonBean.AccountInfo login(String deviceId) {
        CommonBean.IyhLoginRequest request = new CommonBean.IyhLoginRequest();
        request.setOauthType("4");
        request.setToken(deviceId);
        return ApiClientFactory.Holder.instance.getRetrofit("https://app.host.example").create(RpcServiceTwo.class)
                .testLoginHttp(JsonBody.create(JsonMapper.gson.toJson(request))).blockingFirst().getData();
    }

    private static Activity launchUntil(String screen) throws Exception {
        AppHost.launch();
        Activity current = AppHost.runUntil(screen, 30);
        assertEquals(screen, current.getClass().getSimpleName());
        return current;
    }

    @Test
    public void savedValidTokenGoesHome() throws Exception {
        startServer(TimeUnit.DAYS.toMillis(1));
        CommonBean.AccountInfo account = login("device-saved");
        // a user who has told their gender goes home; the launcher stops for one who hasn't
        EnvConfig.Holder.instance.token = account.getToken();
        account.setUserInfo(ApiClientFactory.Holder.instance.getRetrofit("https://api.example").create(RpcServiceTwo.class)
                .uploadDiagramJsonUser(JsonBody.create("{\"gender\":1}")).blockingFirst().getData());
        EnvConfig.Holder.instance.token = null;
        AccountManager.saveAccountInfo(RuntimeEnvironment.getApplication(), account);
        launchUntil("IyhHomeAty");
    }

    @Test
    public void savedExpiredTokenGoesBackToLogin() throws Exception {
        startServer(0);
        AccountManager.saveAccountInfo(RuntimeEnvironment.getApplication(), login("device-expired"));
        launchUntil("IyhLoginAty");
    }
}
