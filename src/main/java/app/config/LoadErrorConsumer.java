package app.config;

import api.UserRequests;
import io.reactivex.functions.Consumer;

/**
 * When the saved strategy cannot be read, still asks the server for the current one.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final StrategyManager manager;
    public final StrategyManager.LoadCallback callback;

    public LoadErrorConsumer(StrategyManager manager, StrategyManager.LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        UserRequests.request(new ConfigLoadTask(manager, callback));
    }
}
