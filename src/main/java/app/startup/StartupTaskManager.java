package app.startup;

/**
 * Whether the home's deferred start-up work is running.
 */
public final class StartupTaskManager {
    public volatile boolean running;

    public static final class Holder {
        public static final StartupTaskManager instance = new StartupTaskManager();
    }
}
