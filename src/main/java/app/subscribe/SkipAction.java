package app.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import of.j_2;

/**
 * Shared no-op Function0; use INSTANCE instead of creating copies.
 */
public final class SkipAction extends j_2 implements Function0 {
    public static final SkipAction INSTANCE = new SkipAction();

    public SkipAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    /**
     * Does nothing, so invoke only returns Unit.
     */
    public final void onInvoke() {
    }
}
