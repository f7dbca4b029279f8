package app.task;

import java.util.ArrayDeque;

import app.home.callbacks.CallLogRefreshWrapper;

/**
 * Runs its tasks one after another: each task gets a wrapper whose reload() starts the next one.
 */
public final class TaskChain implements TaskRunner {
    private final ArrayDeque<AbstractTask> tasks = new ArrayDeque<>();

    public final TaskChain add(AbstractTask task) {
        tasks.add(task);
        return this;
    }

    public final void execute() {
        run();
    }

    @Override
    public final void run() {
        AbstractTask next = tasks.poll();
        if (next != null) {
            next.start(new CallLogRefreshWrapper(this));
        }
    }
}
