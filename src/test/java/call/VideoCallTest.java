package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorex.chat.R;

import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.attribution.AppConfig;
import host.AppHost;
import localserver.LocalServer;
import host.JobTest;
import network.EnvConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The call jobs, each from the program's start: the outgoing call from an anchor's profile (the
 * recharge sheet when the coins are short, else the calling screen, the anchor's pick-up and the
 * in-call screen), the recommended anchors when the callee is busy, an incoming call answered and
 * declined from its overlay, chat and hang-up in a call, the camera-off right bought in a call and
 * the call log. The user pays with the sign-up present (20 coins), so the anchor called costs 20
 * a minute where the call must go through.
 */
public class VideoCallTest extends JobTest {
    private static final int PRESENT = 20;

    /** The shipped data with the given anchor's price a minute changed. */
    private static Path data(String nickname, int unitPrice) throws Exception {
        Path dir = copyOfData();
        edit(dir, "anchors.json", anchors -> anchors.getAsJsonArray().forEach(anchor -> {
            if (nickname.equals(anchor.getAsJsonObject().get("nickname").getAsString())) {
                anchor.getAsJsonObject().addProperty("unitPrice", unitPrice);
            }
        }));
        return dir;
    }

    /** Another user's (or the app user's) request to the server; the reply's "data". */
    private JsonElement post(String path, String token, String body) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("token", token == null ? "" : token)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data");
        }
    }

    /** Another device's user, signed in with its present claimed: its token. */
    private String otherUser(String deviceId) throws Exception {
        String token = post("rpc_base/v2/memory_min_item/delete", null, "{\"token\":\"" + deviceId + "\"}")
                .getAsJsonObject().get("token").getAsString();
        post("rpc_base/v2/game_maximum_string/post", token, "{}");
        return token;
    }

    /** The user's coins on the server. */
    private int serverCoins() throws Exception {
        return post("rpc_base/resource/stock_second_value/delete", EnvConfig.Holder.instance.token, "{}")
                .getAsJsonObject().get("availableCoins").getAsInt();
    }

    /**
     * The new user on home with the welcome present taken (the app asks for it on its first home
     * screen in a process, so it is asked here too) and its coins in the balance home shows; the
     * call's camera and microphone allowed, as the user allows them when asked.
     */
    private Activity home(Path data) throws Exception {
        startServer(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity home = home();
        // what the user allowed before, home doesn't ask for again
        assertFalse(texts().toString(), texts().contains("This feature needs a permission. Allow it in the settings."));
        post("rpc_base/v2/game_maximum_string/post", EnvConfig.Holder.instance.token, "{}");
        assertBalance(home, PRESENT);
        return home;
    }

    /** Taps the anchor's card on the wall and waits for the profile, which shows the price. */
    private static Activity profile(String nickname, int unitPrice) throws Exception {
        wallRow(nickname).performClick();
        Activity profile = screen("IyhDetailAty", 15);
        waitForText(unitPrice + "/min", 10);
        // the app takes one tap a second
        AppHost.runFor(1);
        return profile;
    }

    /** From the profile: the call button, the calling screen for the anchor, her pick-up, the in-call screen. */
    private Activity callAndPickUp(String nickname) throws Exception {
        tap(R.id.call);
        Activity calling = screen("IyhCallingAty", 10);
        assertTrue(AppHost.texts(calling.getWindow().getDecorView()).contains(nickname));
        Activity call = screen("IyhVideoCallAty", 15);
        waitForText(nickname, 5);
        // the call goes on at the server
        AppHost.runFor(1);
        assertTrue(post("rpc_base/v3/network_top_map/search", EnvConfig.Holder.instance.token,
                "{\"channelName\":\"" + AppConfig.getService().currentCall.getChannelName() + "\"}").getAsLong() >= 1000);
        return call;
    }

    @Test
    public void callWithTooFewCoinsOpensTheRechargeSheetAndWithEnoughReachesTheCall() throws Exception {
        home(data("Lina", PRESENT));
        // Mia asks 60 a minute: the recharge sheet, and no call
        profile("Mia", 60);
        tap(R.id.call);
        screen("IyhRechargeAty", 10);
        waitForText("Not enough coins", 5);
        AppHost.top().onBackPressed();
        screen("IyhDetailAty", 5).onBackPressed();
        screen("IyhHomeAty", 5);

        // Lina asks the 20 coins the user has: the calling screen, her pick-up and the call
        profile("Lina", PRESENT);
        callAndPickUp("Lina");
        hangUp();
    }

    /** The recommended anchors' window lists the anchors to call instead (the screen below aside). */
    private static void assertRecommended(String... nicknames) throws Exception {
        Activity recommend = screen("RecommendAnchorActivity", 15);
        for (int i = 0; i < 5 && !AppHost.texts(recommend.getWindow().getDecorView()).contains(nicknames[0]); i++) {
            AppHost.runFor(1);
        }
        assertTrue(AppHost.texts(recommend.getWindow().getDecorView()).toString(),
                AppHost.texts(recommend.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(nicknames)));
        tap(R.id.closeImg);
        screen("IyhDetailAty", 5);
    }

    @Test
    public void busyOrRefusingAnchorEndsTheCallWithRecommendedAnchors() throws Exception {
        Path data = data("Mia", PRESENT);
        // Sofia refuses the calls she gets (the server's data says so)
        edit(data, "anchors.json", anchors -> anchors.getAsJsonArray().forEach(anchor -> {
            if ("Sofia".equals(anchor.getAsJsonObject().get("nickname").getAsString())) {
                anchor.getAsJsonObject().addProperty("unitPrice", PRESENT);
                anchor.getAsJsonObject().addProperty("answer", "refuse");
            }
        }));
        home(data);
        // another user is in a call with Mia
        post("rpc_base/v1/disk_average_array/post", otherUser("other-device"),
                "{\"toUserId\":\"2000001\",\"clientSessionId\":\"other\"}");

        profile("Mia", PRESENT);
        tap(R.id.call);
        assertRecommended("Sofia", "Anna", "Lina");

        // the refused call left the call state idle: a new tap calls again
        tap(R.id.call);
        assertRecommended("Sofia", "Anna", "Lina");
        AppHost.top().onBackPressed();
        screen("IyhHomeAty", 5);

        // Sofia's calling screen rings until she refuses
        profile("Sofia", PRESENT);
        tap(R.id.call);
        screen("IyhCallingAty", 10);
        assertRecommended("Mia", "Anna", "Lina");
        assertEquals(PRESENT, serverCoins());
    }

    @Test
    public void incomingCallIsDeclinedAndAnsweredFromItsOverlay() throws Exception {
        home(LocalServer.DEFAULT_DATA);
        String caller = otherUser("caller-device");
        String call = "{\"toUserId\":\"" + AccountManager.getUserId2() + "\",\"clientSessionId\":\"caller\"}";

        post("rpc_base/v1/disk_average_array/post", caller, call);
        AppHost.runFor(2);
        assertTrue(find(R.id.iv_hangup) != null);
        tap(R.id.iv_hangup);
        assertTrue(find(R.id.iv_pickup) == null);
        assertEquals("IyhHomeAty", AppHost.top().getClass().getSimpleName());

        // the declined call is over on the server, so the same user can call again
        String channel = post("rpc_base/v1/disk_average_array/post", caller, call).getAsJsonObject().get("channelName").getAsString();
        AppHost.runFor(2);
        tap(R.id.iv_pickup);
        screen("IyhVideoCallAty", 10);
        waitForText("User", 5);
        AppHost.runFor(1);
        assertTrue(post("rpc_base/v3/network_top_map/search", caller, "{\"channelName\":\"" + channel + "\"}").getAsLong() > 0);
        hangUp();
    }

    @Test
    public void chatInTheCallAndHangUpChargesTheMinute() throws Exception {
        Activity home = home(data("Mia", PRESENT));
        profile("Mia", PRESENT);
        Activity call = callAndPickUp("Mia");

        EditText input = call.findViewById(R.id.input);
        input.setText("Hello Mia");
        tap(R.id.send);
        // the field is emptied and the message shows in the call's conversation
        assertEquals("", input.getText().toString());
        waitForText("Hello Mia", 5);

        hangUp();
        assertEquals(0, serverCoins());
        assertBalance(home, 0);
    }

    @Test
    public void theGiftSheAsksForIsGivenAndTheCoinsRunningOutEndTheCall() throws Exception {
        Activity home = home(data("Mia", PRESENT));
        profile("Mia", PRESENT);
        Activity call = callAndPickUp("Mia");
        // the coins pay for this minute only: the warning that came at the pick-up shows
        View warning = call.findViewById(R.id.estimate_view);
        waitForText("Not enough coins", 5);
        assertTrue(warning.isShown() && AppHost.texts(warning).toString().contains(" left"));

        // Mia asks for a rose (the server's data), and the user gives it
        waitForText("Mia asks you for a gift", 5);
        View ask = call.findViewById(R.id.gift_ask_view);
        tap(ask.findViewById(R.id.send));
        assertEquals(PRESENT - 10, serverCoins());

        // the last of the coins runs out: the call ends and its screen closes by itself
        for (int i = 0; i < 70 && AppHost.top() == call; i++) {
            AppHost.runFor(1);
        }
        assertFalse(AppHost.top() == call);
        assertFalse(ShadowToast.getLatestToast() != null && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("hangup:"));
        assertEquals(0, serverCoins());
        assertBalance(home, 0);
    }

    @Test
    public void cameraOffRightIsBoughtInTheCallAndTurnsTheCameraOff() throws Exception {
        Path data = data("Mia", 10);
        edit(data, "rules.json", rules -> rules.getAsJsonObject().getAsJsonObject("closeCamera").addProperty("coins", 10));
        Activity home = home(data);
        profile("Mia", 10);
        Activity call = callAndPickUp("Mia");
        // the coins last two minutes: no word yet of their end
        assertFalse(texts().contains("Not enough coins"));
        // the user's own camera is shown in the call's remote_view container (the other side's in local_view)
        ViewGroup local = call.findViewById(R.id.remote_view);
        for (int i = 0; i < 5 && local.getChildCount() == 0; i++) {
            AppHost.runFor(1);
        }
        assertEquals(View.VISIBLE, local.getChildAt(0).getVisibility());

        tap(R.id.local_view_camera_close);
        waitForText("10 Open", 5);
        assertTrue(texts().contains("Vip free"));
        tap(R.id.tv_open_btn);
        for (int i = 0; i < 5 && local.getChildAt(0).getVisibility() == View.VISIBLE; i++) {
            AppHost.runFor(1);
        }
        assertEquals(View.INVISIBLE, local.getChildAt(0).getVisibility());
        assertEquals(PRESENT - 10, serverCoins());
        assertBalance(home, PRESENT - 10);

        // the right is held: the next tap turns the camera back on without asking
        tap(R.id.local_view_camera_close);
        assertFalse(texts().contains("Vip free"));
        assertEquals(View.VISIBLE, local.getChildAt(0).getVisibility());
        hangUp();
    }

    @Test
    public void answeredCallIsLoggedWithItsDuration() throws Exception {
        home(data("Mia", PRESENT));
        profile("Mia", PRESENT);
        callAndPickUp("Mia");
        AppHost.runFor(3);
        hangUp();
        // back to home, where the call log lists the call
        for (int i = 0; i < 5 && !AppHost.top().getClass().getSimpleName().equals("IyhHomeAty"); i++) {
            AppHost.top().onBackPressed();
            AppHost.runFor(1);
        }
        screen("IyhHomeAty", 5);
        waitForText("Outgoing call: ", 10);
        List<String> texts = texts();
        String logged = texts.stream().filter(text -> text.startsWith("Outgoing call: ")).findFirst().get();
        int seconds = Integer.parseInt(logged.replaceAll("\\D", ""));
        assertTrue(logged, seconds >= 3 && seconds < 60);
    }
}
