/*
 * Runnable holding a call action target; running it has no effect.
 */
package app.ui.call;

public final class CallActionRunnable implements Runnable {
    public final CallActionTarget target;

    public CallActionRunnable(CallActionTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
