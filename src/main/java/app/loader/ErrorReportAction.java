/*
 * Kotlin no-argument function that captures a ResourceManager and an error; invoking it runs
 * reportError and returns Unit.INSTANCE, as a Unit-returning Kotlin function must.
 */
package app.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ErrorReportAction extends Lambda implements Function0 {
    public final ResourceManager resourceManager;
    public final Throwable error;

    public ErrorReportAction(ResourceManager resourceManager, Throwable error) {
        // super(0) gives Lambda an arity of zero arguments, matching Function0.
        super(0);
        this.resourceManager = resourceManager;
        this.error = error;
    }

    @Override
    public Object invoke() {
        reportError();
        return Unit.INSTANCE;
    }

    public final void reportError() {
        ResourceManager instance = ResourceManager.INSTANCE;

    }
}
