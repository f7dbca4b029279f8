package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ov.network.biz.entity.CommonBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.blankj.utilcode.util.ClickUtils;

import api.RpcServiceTwo;
import app.account.AccountManager;
import app.http.JsonBody;
import app.drawable.AppDatabase;
import app.home.init.HomeInitializer;
import app.listener.PopularAnchorPoller;
import app.upload.PreferencesHelper;
import callcard.CallCardManager;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;
import com.ov.base.log.LogServer;
import dialog.ErrorDialog;
import app.hyperlink.MessageCounter;
import app.user.UserInfoCache;
import network.ApiClientFactory;
import network.EnvConfig;

/**
 * A job run as a user runs it: the local server beside the app, the program started on the host,
 * and taps on the views that the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTest {
    protected LocalServer server;

    /** Starts the local server on the given data and points the app at it. */
    protected LocalServer startServer(Path data) throws Exception {
        return startServer(data, TimeUnit.DAYS.toMillis(1));
    }

    /** Starts the local server on the given data, with tokens that run out after the given time, and points the app at it. */
    protected LocalServer startServer(Path data, long tokenLifetimeMillis) throws Exception {
        server = new LocalServer(data, tokenLifetimeMillis);
        server.start(0);
        EnvConfig.Holder.instance.localServer = server.url();
        ApiClientFactory.Holder.instance.retrofitMap.clear();
        return server;
    }

    /** A copy of the server's data, for a test that changes it. */
    protected static Path copyOfData() throws Exception {
        Path dir = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(LocalServer.DEFAULT_DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = dir.resolve(LocalServer.DEFAULT_DATA.relativize(file).toString());
                if (!Files.exists(copy)) {
                    Files.copy(file, copy);
                }
            }
        }
        return dir;
    }

    /** Changes a JSON file of a copy of the server's data. */
    protected static void edit(Path data, String file, Consumer<JsonElement> change) throws Exception {
        Path path = data.resolve(file);
        JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        change.accept(json);
        Files.write(path, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The events the app sent to the server's log, as text. */
    protected String serverLogs() {
        List<JsonElement> logs = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "backend"), "logs");
        return new ArrayList<>(logs).toString();
    }

    /** The signed-in user as the server holds it. */
    protected static CommonBean.UserInfo serverUser() {
        return ApiClientFactory.Holder.instance.getRetrofit("https://api.example").create(RpcServiceTwo.class)
                .removeHarddiskUserInfo(JsonBody.create("{\"userId\":\"" + AccountManager.getUserId2() + "\"}")).blockingFirst().getData();
    }

    /** The app's statics as a new process has them, not as an earlier test's app left them. */
    @Before
    public void newProcess() {
        PreferencesHelper.preferencesCache = null;
        AccountManager.accountInfo = null;
        HomeInitializer.Holder.instance.initialized = false;
        ErrorDialog.instance = null;
        ReflectionHelpers.setStaticField(LogServer.class, "flushScheduled", false);
        SpecialOfferManager.Holder.instance = new SpecialOfferManager();
        PromotionManager.Holder.instance.reset();
        CallCardManager.getInstance().channelInfo = null;
        // the wall's status polling starts once a process, on the looper of its time
        PopularAnchorPoller.Holder.instance = new PopularAnchorPoller();
        ReflectionHelpers.setField(AppDatabase.Holder.INSTANCE, "database", null);
        // the app sets its IM client up once a process, and keeps the users' info in memory
        MessageCounter.UnreadCounter.instance.checked = false;
        UserInfoCache.InstanceHolder.INSTANCE.entries.clear();
        // a debounced click turns clicks off until a task on the main looper, which may have gone with an earlier test
        ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
    }

    @After
    public void stopServer() throws Exception {
        EnvConfig.Holder.instance.localServer = null;
        EnvConfig.Holder.instance.token = null;
        ApiClientFactory.Holder.instance.retrofitMap.clear();
        if (server != null) {
            try {
                server.shutdown();
            } catch (java.io.IOException stillConnected) {
                // the app's sockets may still be open; the server's threads end with the test run
            }
        }
    }

    /** Starts the program on the shipped data and logs in with "Quick login": the home screen. */
    protected Activity quickLogin() throws Exception {
        if (server == null) {
            startServer(LocalServer.DEFAULT_DATA);
        }
        AppHost.launch();
        screen("IyhLoginAty", 30);
        tap(com.ixrorex.chat.R.id.tv_login_fast);
        return screen("IyhHomeAty", 30);
    }

    /** A new user on the home screen, the welcome present closed. */
    protected Activity home() throws Exception {
        Activity home = quickLogin();
        AppHost.runFor(2);
        if (find(com.ixrorex.chat.R.id.close) != null) {
            tap(com.ixrorex.chat.R.id.close);
        }
        return home;
    }

    /** The user center tab, tapped on the home screen: its page. */
    protected static View userCenter() throws Exception {
        tapText("user center");
        View page = AppHost.top().findViewById(com.ixrorex.chat.R.id.my_coins_tv);
        while (page.findViewById(com.ixrorex.chat.R.id.recycler_view) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    /** Runs until home's balance shows the coins, which it asserts. */
    protected static void assertBalance(Activity home, int coins) throws Exception {
        TextView balance = home.findViewById(com.ixrorex.chat.R.id.my_coins_tv);
        for (int i = 0; i < 10 && !String.valueOf(coins).contentEquals(balance.getText()); i++) {
            AppHost.runFor(1);
        }
        assertEquals(String.valueOf(coins), balance.getText().toString());
    }

    /** Runs until the given screen is on top, which it asserts. */
    protected static Activity screen(String name, long seconds) throws Exception {
        Activity activity = AppHost.runUntil(name, seconds);
        assertEquals(name, activity.getClass().getSimpleName());
        return activity;
    }

    /** The shown view of the given id in the top-most window that has one (a dialog before its screen). */
    protected static View find(int id) {
        List<View> windows = AppHost.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view of the given id, and lets the app answer. */
    protected static void tap(int id) throws Exception {
        View view = find(id);
        assertTrue("no view to tap on " + AppHost.top() + ": " + texts(), view != null);
        tap(view);
    }

    /** Taps the view, scrolled to as a user scrolls, and lets the app answer: a finger taps only what takes room on the screen. */
    protected static void tap(View view) throws Exception {
        assertTrue(view + " takes no room on " + AppHost.top(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view + " lies off the screen of " + AppHost.top(), view.getGlobalVisibleRect(shown));
        view.performClick();
        AppHost.runFor(1);
    }

    /** A finger's tap at the point (x, y) of the view, as the screen gets it: whatever lies over it there takes it. */
    protected static void touch(View view, float x, float y) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        AppHost.runFor(1);
    }

    /** Taps the shown text (in the top-most window that shows it) where it takes taps: itself or the row around it. */
    protected static void tapText(String text) throws Exception {
        View view = textView(text, 0);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("no \"" + text + "\" to tap on " + AppHost.top() + ": " + texts(), view != null);
        tap(view);
    }

    /** The shown text view with the text (and the id, unless 0) in the top-most window that has one, or null. */
    protected static View textView(String text, int id) {
        List<View> windows = AppHost.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = textView(windows.get(i), text, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View textView(View root, String text, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && (id == 0 || root.getId() == id)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = textView(((ViewGroup) root).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The wall's row that shows the anchor's name. */
    protected static View wallRow(String nickname) {
        View row = textView(nickname, com.ixrorex.chat.R.id.tv_nickname);
        assertTrue("no row of " + nickname + ": " + texts(), row != null);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The exit button and the confirmation end the call: the in-call screen closes. */
    protected static void hangUp() throws Exception {
        tap(com.ixrorex.chat.R.id.exit);
        tap(com.ixrorex.chat.R.id.confirm);
        for (int i = 0; i < 10 && AppHost.top().getClass().getSimpleName().equals("IyhVideoCallAty"); i++) {
            AppHost.runFor(1);
        }
        assertFalse(AppHost.top().getClass().getSimpleName().equals("IyhVideoCallAty"));
    }

    /** The texts that the windows on the screen show, the top-most last. */
    protected static List<String> texts() {
        List<String> texts = new ArrayList<>();
        AppHost.windows().forEach(window -> texts.addAll(AppHost.texts(window)));
        return texts;
    }

    /** Runs until the screen shows the text, which it asserts. */
    protected static void waitForText(String text, long seconds) throws Exception {
        for (long i = 0; i < seconds && !texts().toString().contains(text); i++) {
            AppHost.runFor(1);
        }
        assertTrue(texts().toString(), texts().toString().contains(text));
    }
}
