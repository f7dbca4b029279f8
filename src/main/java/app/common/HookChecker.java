/*
 * Checks for hooking frameworks in three ways and returns at the first hit: an installed manager
 * package, then the Xposed bridge class in the system class loader, then framework classes on the
 * current call stack.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a hooking framework (Xposed, Substrate) is installed or loaded in this process.
 */
public final class HookChecker {
    private static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer", "com.saurik.substrate", "org.lsposed.manager", "io.va.exposed"
    };

    public static boolean isHooked(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : HOOK_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so getting
                // past this call means the package is installed.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        try {
            // Passing false looks the class up without initializing it.
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException ignored) {
        }
        // A new Throwable records the current call chain, so frames from these packages mean the
        // call passed through their classes.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (cls.startsWith("de.robv.android.xposed") || cls.startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        return false;
    }
}
