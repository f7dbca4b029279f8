package androidx.fragment.app;

import io.reactivex.functions.Consumer;

/**
 * The app's own error consumer (the shrinker left it in this package): a failed avatar lookup
 * only prints its cause, and the row keeps its placeholder.
 */
public final class a_2 implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
