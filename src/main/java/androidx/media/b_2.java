package androidx.media;

import android.content.Context;

/**
 * The app's own holder (the shrinker left it in this package) of the application context; App sets
 * it at start-up and the app reads it wherever a Context is needed.
 */
public final class b_2 {
    public static Context a;
}
