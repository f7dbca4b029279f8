package app.common;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Tells whether the app runs inside a multi-instance ("virtual") container: there its data
 * directory is not the one Android gives the package.
 */
public final class VirtualAppChecker {
    private VirtualAppChecker() {
    }

    public static boolean isRunInVirtual(Context context) {
        File dir = context.getFilesDir().getParentFile();
        String dataDir = dir == null ? "" : dir.getAbsolutePath();
        String pkg = Pattern.quote(context.getPackageName());
        return !dataDir.matches("/data/data/" + pkg) && !dataDir.matches("/data/user(_de)?/\\d+/" + pkg);
    }
}
