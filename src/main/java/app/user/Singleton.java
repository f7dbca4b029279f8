package app.user;

/**
 * Lazy holder: INSTANCE is built when InstanceHolder is first used.
 */
public final class Singleton {

    public static final class InstanceHolder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
