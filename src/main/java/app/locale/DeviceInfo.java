/*
 * Supplies a device identifier, read once from the secure settings, and a language-country code
 * built from the default locale.
 */
package app.locale;

import android.provider.Settings;

import java.util.Locale;

public final class DeviceInfo 
{
    public static boolean androidIdLoaded;
    public static String androidId;

    static 
    {
        androidId = "";
    }

    /**
     * The first call does the lookup and later calls return the cached value; a failed or null
     * lookup caches "" and is not tried again.
     */
    public static String getAndroidId() 
    {
        if (androidIdLoaded) 
        {
            return androidId;
        }
        try 
        {
            androidId = Settings.Secure.getString(androidx.media.b_2.a.getContentResolver(), "android_id");
        } catch (Exception ignored) {
        }
        if (androidId == null) {
            androidId = "";
        }
        androidIdLoaded = true;
        return androidId;
    }

    public static String getLocaleCode() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Locale.getDefault().getLanguage());
        sb.append("-");
        String country = Locale.getDefault().getCountry();
        // For example, "zh" with "CN" gives "zh-TW", "en" with "US" gives "en-US", and an empty
        // country gives "en-".
        if (country.equalsIgnoreCase("cn")) {
            country = "TW";
        }
        sb.append(country);
        return sb.toString();
    }
}
