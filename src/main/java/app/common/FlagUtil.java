package app.common;

/**
 * Device-report flags are sent as "1" (true) or "0" (false).
 */
public final class FlagUtil {
    private FlagUtil() {
    }

    public static String toFlag(boolean value) {
        return value ? "1" : "0";
    }
}
