package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.ixrorex.chat.R;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.account.AccountManager;
import app.chat.ChatListenerHub;
import app.dialog2.VideoCallPresenter;
import host.AppHost;
import host.JobTest;

/**
 * The start and home jobs of a new user: the login page and quick login, the welcome coins, the
 * dialog of an expired token, the logs, and the home pop-ups that the server's data switch on.
 */
public class HomeStartTest extends JobTest {

    /** Runs until the view of the given id is shown, and returns it (null when it never is). */
    private static View waitFor(int id, long seconds) throws Exception {
        for (long i = 0; i < seconds && find(id) == null; i++) {
            AppHost.runFor(1);
        }
        return find(id);
    }

    @Test
    public void loginPageReadsWellAndQuickLoginGoesHome() throws Exception {
        startServer(LocalServer.DEFAULT_DATA);
        AppHost.launch();
        screen("IyhLoginAty", 30);
        assertEquals(List.of("Quick login", "By using our App you agree with our Terms & Conditions and Privacy Policy."), texts());
        // a finger on the terms link opens the terms page
        TextView links = (TextView) find(R.id.tv_privacy);
        Layout lines = links.getLayout();
        int at = links.getText().toString().indexOf("Terms");
        touch(links, links.getTotalPaddingLeft() + lines.getPrimaryHorizontal(at) + 1,
                links.getTotalPaddingTop() + lines.getLineBaseline(lines.getLineForOffset(at)) - 1);
        Activity terms = screen("BaseWebActivity", 10);
        assertEquals("http://www.company.example/termConditions.html", terms.getIntent().getStringExtra("url"));
        terms.onBackPressed();
        screen("IyhLoginAty", 5);

        tap(R.id.tv_login_fast);
        screen("IyhHomeAty", 30);
        // the user center shows the name the server gave the new user
        assertTrue(texts().toString(), texts().stream().anyMatch(text -> text.matches("User\\d+")));
    }

    /** A new user's welcome coins: the dialog closes with either button, and home shows the server's balance. */
    @Test
    public void welcomeCoinsConfirmedOrClosedShowTheServersBalance() throws Exception {
        for (int button : new int[]{R.id.confirm, R.id.close}) {
            // each round is a first start: a new process, and a server that the device is new to
            stopServer();
            newProcess();
            startServer(LocalServer.DEFAULT_DATA);
            quickLogin();
            waitForText("Welcome gift: 20", 15);
            tap(button);
            assertFalse(texts().toString(), texts().toString().contains("Welcome gift"));
            assertBalance(AppHost.top(), 20);
        }
    }

    private static Context activityOf(View view) {
        Context context = view.getContext();
        while (!(context instanceof android.app.Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Test
    public void eachExpiredTokenShowsTheDialogOnTheCurrentScreenAndEndsAtLogin() throws Exception {
        quickLogin();
        for (int button : new int[]{R.id.confirm, R.id.close}) {
            if (button == R.id.close) {
                // the second time the user is in the coin store, which has its goods, when the token runs out
                userCenter();
                tap(R.id.my_coins);
                screen("RechargeActivity", 10);
                waitForText("550", 10);
            }
            // the user's token runs out on the server; the app's next request gets the answer
            Map<?, ?> sessions = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "backend"), "sessions");
            sessions.values().forEach(session -> ReflectionHelpers.setField(session, "expiresAt", 0L));
            View dialog = waitFor(R.id.iv_error, 10);
            assertTrue(texts().toString(), dialog != null);
            assertEquals(AppHost.top(), activityOf(dialog));
            tap(button);
            screen("IyhLoginAty", 10);
            assertNull(find(R.id.iv_error));
            tap(R.id.tv_login_fast);
            screen("IyhHomeAty", 30);
        }
    }

    @Test
    public void logsReachTheServer() throws Exception {
        quickLogin();
        // the server's logs: the events the app sent, each with its user
        String ofTheUser = "\"user_id\":\"" + AccountManager.getUserId2() + "\"";
        for (int i = 0; i < 15 && !serverLogs().contains(ofTheUser); i++) {
            AppHost.runFor(1);
        }
        assertTrue(serverLogs().contains(ofTheUser));
    }

    @Test
    public void strongGuideShowsWhenTheStrategySwitchesItOn() throws Exception {
        Path data = copyOfData();
        edit(data, "strategy.json", strategy -> strategy.getAsJsonObject().addProperty("isSwitchStrongGuide", true));
        startServer(data);
        quickLogin();
        waitForText("Chat Next", 15);
        // the user goes on in this app
        tap(R.id.dialog_guide_next_tv);
        assertFalse(texts().toString(), texts().contains("Chat Next"));
        // the closed guide no longer follows the balance
        assertFalse(ChatListenerHub.Holder.instance.listeners.stream().anyMatch(listener -> listener instanceof VideoCallPresenter));
    }

    @Test
    public void upgradePromptShowsForANewerVersion() throws Exception {
        Path data = copyOfData();
        edit(data, "remote-config.json", config -> config.getAsJsonObject().getAsJsonArray("items").forEach(item -> {
            if ("upgrade".equals(item.getAsJsonObject().get("name").getAsString())) {
                item.getAsJsonObject().getAsJsonObject("data").addProperty("ver", "1.2.8");
            }
        }));
        startServer(data);
        quickLogin();
        waitForText("A new version is out: calls start faster.", 15);
        tap(R.id.tvLater);
        assertFalse(texts().toString().contains("A new version is out"));
    }
}
