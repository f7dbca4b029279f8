package app.gift.dialog;

import com.appsflyer.internal.AFa1dSDK;

/**
 * Runnable shared by two call sites, chosen by {@code kind}:
 * 0 re-enables the dialog's top view after a send ([SendGiftTask]),
 * any other value runs {@link AFa1dSDK#f} on the target.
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
        // The target must match the kind. Kind 0 needs a SendGiftTask and any other kind needs an
        // AFa1dSDK, otherwise the cast throws.
        if (kind == 0) {
            ((SendGiftTask) target).views.topView.setClickable(true);
            return;
        }
        AFa1dSDK.f((AFa1dSDK) target);
    }
}
