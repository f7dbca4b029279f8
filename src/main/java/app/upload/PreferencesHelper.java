/*
 * Hands out SharedPreferences by file key through a static cache that is built on first use, so
 * each key is opened once from the application context. The global and per-user files, the saved
 * language and a camera flag are all read through it.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.miritix.base.App;

import java.util.HashMap;

public final class PreferencesHelper {
    public static HashMap preferencesCache;

    public static SharedPreferences getGlobalPreferences(Context context) {
        return getPreferences(context, "iy_gd_file");
    }

    public static String getLanguage(App app) {
        // Returns an empty string when no language has been saved.
        return getGlobalPreferences(app).getString("language_key", "");
    }

    public static synchronized SharedPreferences getPreferences(Context context, String fileKey) {
        SharedPreferences ret;
        synchronized (PreferencesHelper.class) {
            if (preferencesCache == null) {
                preferencesCache = new HashMap();
            }
            if (!preferencesCache.containsKey(fileKey)) {
                // The application context keeps cached instances from holding on to an activity;
                // mode 0 is private.
                ret = context.getApplicationContext().getSharedPreferences(fileKey, 0);
                preferencesCache.put(fileKey, ret);
            } else {
                ret = (SharedPreferences) preferencesCache.get(fileKey);
            }
        }
        return ret;
    }

    public static SharedPreferences getUserPreferences(Context context) {
        return getPreferences(context, "iy_ud_file");
    }

    public static boolean isCameraClosed(FragmentActivity fragmentActivity) {
        // Returns true when the stored camera_is_closed flag is false or missing, and false when
        // it is true.
        return true ^ getPreferences(fragmentActivity, "iy_ud_file").getBoolean("camera_is_closed", false);
    }

    public static void saveLanguage(Context context, String language) {
        getGlobalPreferences(context).edit().putString("language_key", language).apply();
    }
}
