package app.locale;

import android.content.Context;

import com.miritix.base.App;

import app.common.Localizable;
import app.loader.ResourceManager;

public final class StyleLocalizer implements Localizable {

    public static boolean initialized;

    public static boolean enabled = true;

    /**
     * Maps a fixed set of English labels to resource strings by exact, case-sensitive match. Any
     * other label comes back unchanged. A null label throws NullPointerException from the string
     * switch once a context exists.
     */
    public static String localize(String text) {
        Context c = App.context;
        // Without an app context the label is returned untranslated, before any resource lookup.
        if (c == null)
            return text;
        c.getResources();
        switch (text) {
            case "Old":
                return ResourceManager.instance.getString("old");
            case "Ugly":
                return ResourceManager.instance.getString("ugly");
            case "Fat":
                return ResourceManager.instance.getString("fat");
            case "Fake pics":
                return ResourceManager.instance.getString("fake_pics");
            case "Not sexy":
                return ResourceManager.instance.getString("not_sexy");
            case "Bad attitude":
                return ResourceManager.instance.getString("bad_attitude");
            case "Communication problem":
                return ResourceManager.instance.getString("communication_problem");
            case "Shy":
                return ResourceManager.instance.getString("shy");
            case "Bad connection":
                return ResourceManager.instance.getString("bad_connection");
            case "Others":
                return ResourceManager.instance.getString("others");
            case "Sweet Voice":
                return ResourceManager.instance.getString("sweet_voice");
            case "Beautiful Eyes":
                return ResourceManager.instance.getString("beautiful_eyes");
            case "Girl Next Door":
                return ResourceManager.instance.getString("girl_next_door");
            case "Elegant":
                return ResourceManager.instance.getString("elegant");
            case "A Born Beauty":
                return ResourceManager.instance.getString("a_born_beauty");
            case "Graceful":
                return ResourceManager.instance.getString("graceful");
            case "Sexy Lady":
                return ResourceManager.instance.getString("sexy_lady");
            case "Dancing Queen":
                return ResourceManager.instance.getString("dancing_queen");
            case "Long leg":
                return ResourceManager.instance.getString("long_leg");
            case "Young":
                return ResourceManager.instance.getString("young");
            case "Dim light":
                return ResourceManager.instance.getString("dim_light");
            case "Charming lips":
                return ResourceManager.instance.getString("charming_lips");
            // Unknown labels pass through as given, so callers always get displayable text.
            default:
                return text;
        }
    }
}
