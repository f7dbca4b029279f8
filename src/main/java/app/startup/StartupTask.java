package app.startup;

/**
 * The home's deferred start-up work: loads the subscription data once, unless it is already running.
 */
public final class StartupTask implements Runnable {
    public final StartupTaskManager manager;
    public final boolean force;

    public StartupTask(StartupTaskManager manager, boolean force) {
        this.manager = manager;
        this.force = force;
    }

    @Override
    public void run() {
        if (manager.running && !force) {
            return;
        }
        manager.running = true;
        new NetworkInitTask().invoke();
    }
}
