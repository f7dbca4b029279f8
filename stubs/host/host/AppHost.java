/*
 * Stands in for the Android device that hosts the app (a device is not rebuilt here). Robolectric
 * boots the application that the manifest names; this runner does the system's part and no more:
 * it creates the manifest's content providers, starts the launcher activity, lets the main looper
 * run, starts each activity that the app asks for and keeps them on a stack (the one below resumes
 * when the top one finishes, with the result that one set; a finished one is destroyed with its
 * windows), and prints each screen that the program reaches (the activity and the texts of its
 * visible views) with a screenshot in target/screens/. It drives nothing itself. The local server of stubs/server
 * runs beside it, and the setting app.local.server points the app at it.
 *
 * Start: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dhost.seconds=20]
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    public static final String SERVER_PROPERTY = "app.local.server";
    private static LocalServer server;
    /** The task's activities, the top one last; all but the top one are stopped. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    private static final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private static Application started;
    /** Set while the user has left the app with Home: its screen on top stays stopped. */
    private static boolean inBackground;
    private static Activity last;
    private static int screens;

    /** Starts the local server before the application is created, so that the app finds it. */
    @BeforeClass
    public static void startServer() throws Exception {
        startServer(TimeUnit.DAYS.toMillis(1));
    }

    /** Starts the local server with the given token lifetime and points the app at it. */
    public static void startServer(long tokenLifetimeMillis) throws Exception {
        if (Boolean.getBoolean("host.log")) {
            ShadowLog.stream = System.out;
        }
        server = new LocalServer(LocalServer.DEFAULT_DATA, tokenLifetimeMillis);
        server.start(0);
        System.setProperty(SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(SERVER_PROPERTY);
        server.shutdown();
    }

    @Test
    public void run() throws Exception {
        launch();
        runFor(Long.getLong("host.seconds", 20));
    }

    /** Starts the activity that the manifest names as the launcher, as the system does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            // a device has its id (16 hex digits) from its first start
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("%016x", new SecureRandom().nextLong()));
        }
        if (started != app) {
            // a device creates the app's content providers when its process starts
            started = app;
            stack.clear();
            paused.clear();
            stopped.clear();
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle();
        return top();
    }

    /** The user presses Home: the app's screen on top is paused and stopped until an activity starts again. */
    public static void home() throws Exception {
        if (!stack.isEmpty()) {
            inBackground = true;
            stop(stack.get(stack.size() - 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity on top, or the last one when the app closed them all. */
    public static Activity top() {
        return stack.isEmpty() ? last : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for the given seconds of real time, and returns the screen it is on. */
    public static Activity runFor(long seconds) throws Exception {
        return runUntil(null, seconds);
    }

    /**
     * Lets the app run until it shows the activity of the given simple class name (or, with null,
     * for the given seconds of real time), and returns the screen it is on.
     */
    public static Activity runUntil(String screen, long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end
                && (screen == null || !top().getClass().getSimpleName().equals(screen))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    next = resolve(app, next);
                }
                if (next != null) {
                    start(next);
                }
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("screen: (none, the app closed its last activity)");
                return last;
            }
            Thread.sleep(20);
        }
        return top();
    }

    /** Destroys the finished activities; the one that comes on top resumes. */
    private static void settle() throws Exception {
        ActivityController<? extends Activity> before = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                stop(controller);
                controller.destroy();
                // as a device does, the windows that a destroyed activity left open (its dialogs) go with it
                WindowManagerGlobal.getInstance().closeAll(controller.get().getActivityToken(), null, null);
                paused.remove(controller);
                stopped.remove(controller);
                last = controller.get();
                returnResult(controller.get(), i > 0 ? stack.get(i - 1).get() : null);
            }
        }
        if (!stack.isEmpty() && !inBackground) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (stopped.remove(top)) {
                top.restart();
            }
            if (paused.remove(top)) {
                top.resume().topActivityResumed(true);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (top != before) {
                show(top.get());
            }
        }
    }

    /** Hands the result that a finished activity set to the activity below, which started it for one. */
    private static void returnResult(Activity finished, Activity caller) {
        ShadowActivity result = shadowOf(finished);
        if (caller != null && (result.getResultCode() != Activity.RESULT_CANCELED || result.getResultIntent() != null)) {
            shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
        }
    }

    private static void stop(ActivityController<? extends Activity> controller) {
        if (paused.add(controller)) {
            controller.pause();
        }
        if (stopped.add(controller)) {
            controller.stop();
        }
    }

    /** The app's activity that answers an implicit intent, or null (with a line) when another app would. */
    private static Intent resolve(Application app, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            System.out.println("screen: (another app's, not here) " + intent);
            return null;
        }
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Starts the activity on top of the task, with what the intent's task flags ask. */
    private static void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        inBackground = false;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            stack.forEach(controller -> controller.get().finish());
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    stack.subList(i, stack.size()).forEach(controller -> controller.get().finish());
                    break;
                }
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && paused.add(previous)) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        if (previous != null && stopped.add(previous)) {
            previous.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
        show(controller.get());
    }

    /** Prints the activity and the texts of its visible views, and writes its screenshot. */
    public static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + (++screens) + ": " + activity.getClass().getName());
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + screens + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screenshot " + file + ")");
        }
    }

    /**
     * The root views of the windows on the screen (activities, dialogs, pop-ups), the top-most last.
     * As on a device, a stopped activity's windows and the pop-ups on them are not shown.
     */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        Set<IBinder> hidden = new HashSet<>();
        stopped.forEach(controller -> hidden.add(controller.get().getActivityToken()));
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        for (int i = 0; i < views.size(); i++) {
            if (hidden.contains(params.get(i).token)) {
                hidden.add(views.get(i).getWindowToken());
            } else if (views.get(i).isShown()) {
                shown.add(views.get(i));
            }
        }
        return shown;
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
