package app.support;

import app.config.StrategyManager;

/**
 * Reports a failed strategy load to its callback (tag 3, the only use).
 */
public final class FallbackRunnable implements Runnable {
    public final Object target;
    public final int tag;

    public FallbackRunnable(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void run() {
        StrategyManager.LoadCallback callback = (StrategyManager.LoadCallback) target;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
