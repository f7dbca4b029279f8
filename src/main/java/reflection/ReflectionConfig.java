package reflection;

/**
 * Whether reflective setAccessible(true) may be used.
 */
public final class ReflectionConfig {
    public static volatile boolean setAccessibleAllowed = true;

    private ReflectionConfig() {
    }
}
