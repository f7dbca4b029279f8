package app.task;

/**
 * Runs the next queued start-up task; a task's CallLogRefreshWrapper calls it when the task is done.
 */
public interface TaskRunner extends Runnable {
    void run();
}
