package flag;

/**
 * Settles the flag on newValue, unless the flag has changed again since the task was scheduled.
 */
public final class ToggleTask implements Runnable {
    public final DelayedFlag flag;
    public final boolean newValue;

    public ToggleTask(DelayedFlag flag, boolean newValue) {
        this.flag = flag;
        this.newValue = newValue;
    }

    @Override
    public void run() {
        if (flag.value == newValue) {
            flag.settled = newValue;
        }
    }
}
