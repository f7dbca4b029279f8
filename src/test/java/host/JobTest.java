package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.blankj.utilcode.util.ClickUtils;

import app.account.AccountManager;
import app.drawable.AppDatabase;
import app.home.init.HomeInitializer;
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
        server = new LocalServer(data, TimeUnit.DAYS.toMillis(1));
        server.start(0);
        EnvConfig.Holder.instance.localServer = server.url();
        ApiClientFactory.Holder.instance.retrofitMap.clear();
        return server;
    }

    /** A copy of the server's data, for a test that changes it. */
    protected static Path copyOfData() throws Exception {
        Path dir = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.list(LocalServer.DEFAULT_DATA)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        return dir;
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
        view.performClick();
        AppHost.runFor(1);
    }

    /** Taps the shown text (in the top-most window that shows it) where it takes taps: itself or the row around it. */
    protected static void tapText(String text) throws Exception {
        View view = textView(text, 0);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("no \"" + text + "\" to tap on " + AppHost.top() + ": " + texts(), view != null);
        view.performClick();
        AppHost.runFor(1);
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
