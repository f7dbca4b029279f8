package app.coins;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the coin requests made while home is open; home clears them when it goes.
 */
public final class CoinsManager {
    public static final CoinsManager instance = new CoinsManager();

    public final CompositeDisposable disposables = new CompositeDisposable();
}
