/*
 * Stands in for AndroidAutoSize's me.jessyan.autosize.utils.ScreenUtils (not served by any registry here):
 * only the status bar height that FitStatusBarView asks for.
 */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Height in pixels of the system status bar, read from the platform's own dimension; 0 when it has none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
