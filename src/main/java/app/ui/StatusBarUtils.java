/*
 * Adjusts status-bar appearance on an Activity window. setLightStatusBar sets or clears the
 * platform light-status-bar flag, then tries two vendor-specific reflective paths. Each path
 * clears its static flag the first time it fails, so it is not retried later in the process. The
 * other helpers read the status-bar height, color the bar, make it transparent over a full-screen
 * layout, or hide it.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miritix.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtils {
    //判断小米MIUI
    public static boolean miuiDarkModeSupported = true;
    //判断魅族flyme
    public static boolean meizuDarkModeSupported = true;

    public static void setLightStatusBar(Window window, Boolean lightStatusBar) {
        //设置原生
        View mDecorView = window.getDecorView();
        int vis = mDecorView.getSystemUiVisibility();
        // true asks for dark icons on a light bar; a null Boolean throws when unboxed.
        if (lightStatusBar) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mDecorView.setSystemUiVisibility(vis);
        //加入小米MIUI
        if (miuiDarkModeSupported) {
            boolean miuiDone = false;
            if (window != null) {
                Class<?> clazz = window.getClass();
                try {
                    // When this class or field is absent, the exception lands in the catch and
                    // miuiDone stays false, which disables this path. getInt reads a static field,
                    // so the object passed to it is ignored.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // The two calls differ only in the first argument, the flag or 0; the second
                    // argument is always the flag.
                    if (lightStatusBar) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                    miuiDone = true;
                } catch (Exception e) {
                    //do nothing
                }
            }
            miuiDarkModeSupported = miuiDone;
        }
        ///加入魅族flyme
        if (meizuDarkModeSupported) {
            boolean meizuDone = false;
            if (window != null) {
                try {
                    // Reads a bit constant and a flags field declared on the platform
                    // LayoutParams, then sets or clears the bit on the window's attributes. The
                    // attributes are written back with setAttributes so the window applies the
                    // change.
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (lightStatusBar) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                    meizuDone = true;
                } catch (Exception e) {
                    //do nothing
                }
            }
            meizuDarkModeSupported = meizuDone;
        }
    }

    public static int getStatusBarHeight(App app) {
        //高度px
        int result = 0;
        // The framework dimen is looked up by name in the android package, and the result is in
        // pixels.
        int resourceId = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = app.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static void setStatusBarColor2(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏颜色
        window.setStatusBarColor(statusColor);
    }


    public static void makeStatusBarTransparent(Activity activity) {
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSystemUiVisibility replaces every flag, so a light-status-bar flag set earlier is
        // cleared here. The two layout flags let content draw beneath the bar, and the fully
        // transparent color lets that content show through.
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置页面全屏显示
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(0, 0, 0, 0));
    }

    /** Hides the status bar: the page takes the whole screen (launcher and login). */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
