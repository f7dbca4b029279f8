/*
 * A no-argument Kotlin function that does nothing and returns Unit; its shared INSTANCE can be
 * passed wherever a close action is required as a Function0.
 */
package app.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CloseAction extends Lambda implements Function0 {
    public static final CloseAction INSTANCE = new CloseAction();

    public CloseAction() {
        // Arity 0 marks this lambda as taking no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
    }
}
