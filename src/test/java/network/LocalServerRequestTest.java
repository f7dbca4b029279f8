/*
 * Runs the app's Retrofit clients against a LocalServer and checks the replies as RespBody
 * objects. start launches the server with a chosen token lifetime and points the shared EnvConfig
 * singleton at it. It also empties the client cache of ApiClientFactory, and stop resets the same
 * shared state after each test. One test checks that fast login keeps one user per device id, that
 * its token reads back the user's info, and that the sealed remote config decrypts with AesUtils.
 * The other uses a zero lifetime so the first token is already expired, and follows that reply
 * through ResponseHandler.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.RpcServiceOne;
import api.RpcServiceTwo;
import app.common.ResponseHandler;
import app.http.JsonBody;
import app.locale.AesUtils;
import localserver.LocalServer;

/**
 * Requests through the app's own client (ApiClientFactory, the Retrofit services, RespBody) to
 * the local server in stubs/server, and the expired-token path that ResponseHandler checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalServerRequestTest {
    /**
     * Set by start and shut down in stop; it stays null if a test never calls start.
     */
    private LocalServer server;

    private void start(long tokenLifetimeMillis) throws Exception {
        server = new LocalServer(LocalServer.DEFAULT_DATA, tokenLifetimeMillis);
        // The server is started on port 0, so every later address is read back through url()
        // instead of being built from a fixed port.
        server.start(0);
        EnvConfig env = EnvConfig.Holder.instance;
        env.env = EnvConfig.ENV_PRODUCTION;
        env.localServer = server.url();
        // Clears any token a previous test left in the singleton, so the first login goes out
        // without one.
        env.token = null;
        // Drops cached Retrofit instances, so the next getRetrofit call builds clients under the
        // settings just written.
        ApiClientFactory.Holder.instance.retrofitMap.clear();
    }

    @After
    public void stop() throws Exception {
        // The singletons outlive the test, so leaving them set would send the next test class's
        // requests to a server that is already shut down.
        EnvConfig.Holder.instance.localServer = null;
        EnvConfig.Holder.instance.token = null;
        ApiClientFactory.Holder.instance.retrofitMap.clear();
        if (server != null) {
            server.shutdown();
        }
    }

    private static RpcServiceTwo two() {
        return ApiClientFactory.Holder.instance.getRetrofit("https://app.host.example").create(RpcServiceTwo.class);
    }

    /**
     * The request body carries the device id in its token field; the server maps each distinct id
     * to one user.
     */
    private static RespBody<CommonBean.AccountInfo> login(String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("oauthType", "4");
        body.addProperty("token", deviceId);
        body.addProperty("info", "");
        return two().testLoginHttp(JsonBody.create(body.toString())).blockingFirst();
    }

    @Test
    public void fastLoginMakesOneUserPerDeviceAndItsTokenOpensUserInfo() throws Exception {
        // A one-day lifetime keeps the token from the second login valid for the user-info call
        // later in this test.
        start(TimeUnit.DAYS.toMillis(1));
        RespBody<CommonBean.AccountInfo> first = login("device-a");
        assertEquals(0, first.getCode());
        CommonBean.AccountInfo account = first.getData();
        assertTrue(account.isValid());
        assertTrue(account.isFirstRegister());
        String userId = account.getUserInfo().getUserId();

        RespBody<CommonBean.AccountInfo> again = login("device-a");
        assertEquals(userId, again.getData().getUserInfo().getUserId());
        assertFalse(again.getData().isFirstRegister());
        assertFalse(userId.equals(login("device-b").getData().getUserInfo().getUserId()));

        // The user-info call below is made with the token of the repeated login stored in
        // EnvConfig; its returned user id must match the first login's.
        EnvConfig.Holder.instance.token = again.getData().getToken();
        RespBody<CommonBean.UserInfo> me = ApiClientFactory.Holder.instance
                .getRetrofit("https://app.service.example").create(RpcServiceOne.class)
                .addMeminfoUserInfo().blockingFirst();
        assertEquals(0, me.getCode());
        assertEquals(userId, me.getData().getUserId());

        // the remote config opens with the app's AesUtils
        JsonObject sealed = two().downloadDocumentKey(JsonBody.create("{\"ver\":\"\"}")).blockingFirst().getData();
        // The AES key is the decoded "brilliant" value followed by the decoded "mindblowing"
        // value; swapping the order gives a different key.
        String key = decode(sealed.get("brilliant").getAsString()) + decode(sealed.get("mindblowing").getAsString());
        String config = AesUtils.decrypt(decode(sealed.get("kinda").getAsString()), key);
        assertEquals("1", JsonParser.parseString(config).getAsJsonObject().get("ver").getAsString());
    }

    /**
     * Uses NO_WRAP decoding and reads the bytes as UTF-8 text.
     */
    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Test
    public void expiredTokenEndsInOnErrorThroughResponseHandler() throws Exception {
        // With a lifetime of 0 ms, the token returned by the next login is already out of date
        // when it is sent.
        start(0);
        String token = login("device-c").getData().getToken();
        JsonObject check = new JsonObject();
        check.addProperty("token", token);
        RespBody<Boolean> reply = two().removeMessageRankFlag(JsonBody.create(check.toString())).blockingFirst();
        assertEquals(app.common.ResultCode.TokenTimeOut.code, reply.getCode());

        // Slot 0 records a success and slot 1 an error; an array is used because the anonymous
        // handler can only capture effectively final locals.
        final Object[] seen = new Object[2];
        ResponseHandler<RespBody<Boolean>> handler = new ResponseHandler<RespBody<Boolean>>() {
            @Override
            public void onSuccess(RespBody<Boolean> response) {
                seen[0] = response;
            }

            @Override
            public void onError(Throwable e) {
                seen[1] = e;
            }
        };
        // The TokenTimeOut reply must reach onError and never onSuccess, with the message checked
        // below.
        handler.handleResponse(reply, true);
        assertNull(seen[0]);
        assertNotNull(seen[1]);
        assertEquals("token has expired", ((Throwable) seen[1]).getMessage());
    }
}
