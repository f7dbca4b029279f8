package app.config;

import io.reactivex.functions.Consumer;

/**
 * Takes a result nobody needs (tag 0, the only use: the strategy file write).
 */
public final class IgnoreResultConsumer implements Consumer<Object> {
    public final int tag;

    public IgnoreResultConsumer(int tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Object result) {
    }
}
