package app.support;

import app.config.StrategyManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Reads the strategy saved on the device into the strategy manager, off the main thread.
 */
public final class StrategyLoader implements ObservableOnSubscribe<Boolean> {
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        StrategyManager.Holder.instance.getStrategy();
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
