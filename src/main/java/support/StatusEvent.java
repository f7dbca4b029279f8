package support;

/**
 * Kind 5 is posted, with no target, when the wall's strategy fails to load; there is nothing to
 * update then, the failure time being stored by the caller.
 */
public final class StatusEvent implements Runnable {
    public final Object target;
    public final int kind;

    public StatusEvent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
