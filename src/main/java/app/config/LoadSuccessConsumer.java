package app.config;

import api.UserRequests;
import io.reactivex.functions.Consumer;

/**
 * Once the saved strategy is read, asks the server for the current one.
 */
public final class LoadSuccessConsumer implements Consumer<Object> {
    public final StrategyManager manager;
    public final StrategyManager.LoadCallback callback;

    public LoadSuccessConsumer(StrategyManager manager, StrategyManager.LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Object loaded) {
        UserRequests.request(new ConfigLoadTask(manager, callback));
    }
}
