package launcher;

import android.app.Activity;

import com.ov.network.biz.entity.CommonBean;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import api.RpcServiceTwo;
import app.account.AccountManager;
import app.http.JsonBody;
import host.AppHost;
import host.JobTest;
import json.JsonMapper;
import network.ApiClientFactory;
import network.EnvConfig;

/**
 * The start job: App and the launcher's start-up tasks run against the local server, and the
 * launcher goes on to home for a saved valid token, and back to login for a saved token that has
 * expired (a new user's way to login is in home.HomeStartTest).
 */
public class LaunchFlowTest extends JobTest {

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
        return screen(screen, 30);
    }

    @Test
    public void savedValidTokenGoesHome() throws Exception {
        startServer(LocalServer.DEFAULT_DATA);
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
        startServer(LocalServer.DEFAULT_DATA, 0);
        AccountManager.saveAccountInfo(RuntimeEnvironment.getApplication(), login("device-expired"));
        launchUntil("IyhLoginAty");
    }
}
