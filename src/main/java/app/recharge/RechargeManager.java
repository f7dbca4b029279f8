package app.recharge;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the recharge requests made while home is open; home clears them when it goes.
 */
public final class RechargeManager {
    public static final RechargeManager instance = new RechargeManager();

    public final CompositeDisposable disposables = new CompositeDisposable();
}
