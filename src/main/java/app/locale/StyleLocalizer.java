/*
 * Maps a fixed set of English labels to localized strings, looked up from ResourceManager by
 * lower-case underscore keys; any other text, or any call made while App.context is null, comes
 * back unchanged.
 */
package app.locale;

import android.content.Context;

import com.miritix.base.App;

import app.common.Localizable;
import app.loader.ResourceManager;

public final class StyleLocalizer implements Localizable {

    public static boolean initialized;

    public static boolean enabled = true;

    public static String localize(String text) {
        Context c = App.context;
        if (c == null)
            return text;
        c.getResources();
        // Matching is exact and case-sensitive, so "old" or "Old " falls to the default and is
        // returned as is; a null text with a non-null context throws NullPointerException from the
        // string switch.
        switch (text) {
            case "Old":
                // Each case returns whatever the resource lookup gives for its key; for example,
                // "Fake pics" asks for "fake_pics".
                return ResourceManager.INSTANCE.getString("old");
            case "Ugly":
                return ResourceManager.INSTANCE.getString("ugly");
            case "Fat":
                return ResourceManager.INSTANCE.getString("fat");
            case "Fake pics":
                return ResourceManager.INSTANCE.getString("fake_pics");
            case "Not sexy":
                return ResourceManager.INSTANCE.getString("not_sexy");
            case "Bad attitude":
                return ResourceManager.INSTANCE.getString("bad_attitude");
            case "Communication problem":
                return ResourceManager.INSTANCE.getString("communication_problem");
            case "Shy":
                return ResourceManager.INSTANCE.getString("shy");
            case "Bad connection":
                return ResourceManager.INSTANCE.getString("bad_connection");
            case "Others":
                return ResourceManager.INSTANCE.getString("others");
            // The later labels use title case, like "Sweet Voice", so callers must pass exactly
            // this capitalization to get a translation.
            case "Sweet Voice":
                return ResourceManager.INSTANCE.getString("sweet_voice");
            case "Beautiful Eyes":
                return ResourceManager.INSTANCE.getString("beautiful_eyes");
            case "Girl Next Door":
                return ResourceManager.INSTANCE.getString("girl_next_door");
            case "Elegant":
                return ResourceManager.INSTANCE.getString("elegant");
            case "A Born Beauty":
                return ResourceManager.INSTANCE.getString("a_born_beauty");
            case "Graceful":
                return ResourceManager.INSTANCE.getString("graceful");
            case "Sexy Lady":
                return ResourceManager.INSTANCE.getString("sexy_lady");
            case "Dancing Queen":
                return ResourceManager.INSTANCE.getString("dancing_queen");
            case "Long leg":
                return ResourceManager.INSTANCE.getString("long_leg");
            case "Young":
                return ResourceManager.INSTANCE.getString("young");
            case "Dim light":
                return ResourceManager.INSTANCE.getString("dim_light");
            case "Charming lips":
                return ResourceManager.INSTANCE.getString("charming_lips");
            // A new label needs both a case here and a matching string key in the resources.
            default:
                return text;
        }
    }
}
