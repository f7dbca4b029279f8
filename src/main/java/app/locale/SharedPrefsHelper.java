/*
 * Returns SharedPreferences by file name from a process-wide cache and maps a null or empty name
 * to "one_base". Shortcut methods read strings from a named file and write longs and strings to
 * "one_base".
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class SharedPrefsHelper 
{
    public static HashMap<String, SharedPreferences> prefsCache;

    /**
     * Synchronized so that only one thread at a time fills the lazily built cache; each name is
     * opened once, in private mode, through the application context.
     */
    public static synchronized SharedPreferences getPrefs(Context context, String name) 
    {
        if (prefsCache == null) 
        {
            prefsCache = new HashMap<>();
        }
        if (TextUtils.isEmpty(name) || TextUtils.equals(name, "")) {
            name = "one_base";
        }
        SharedPreferences sharedPreferences;
        if (!prefsCache.containsKey(name)) 
        {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(name, 0);
            prefsCache.put(name, sharedPreferences);
        } 
        else {
            sharedPreferences = prefsCache.get(name);
        }
        return sharedPreferences;
    }

    public static String getString(Context context, String name, String key)
    {
        SharedPreferences pref = getPrefs(context, name);
        // A missing key returns "" rather than null.
        return pref.getString(key, "");
    }

    public static void putLong(Context context, String key, long value)
    {
        // apply writes in the background, so the value is visible in memory at once but reaches
        // disk later.
        getPrefs(context, "one_base").edit().putLong(key, value).apply();
    }

    public static void putString(Application application, String key, String value)
    {
        getPrefs(application, "one_base").edit().putString(key, value).apply();
    }
}
