package app.gift.dialog;


/**
 * Runnable shared by two call sites, chosen by {@code kind}:
 * 0 re-enables the dialog's top view after a send ([SendGiftTask]),
 * any other value does nothing.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the kind. Kind 0 needs a SendGiftTask, otherwise the cast throws.
        if (kind == 0) {
            ((SendGiftTask) target).views.topView.setClickable(true);
            return;
        }
    }
}
