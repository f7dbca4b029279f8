/*
 * Holds shared do-nothing instances: NO_OP as a Transition and NO_OP_CONSUMER as an Operation,
 * neither class declaring any method of its own.
 */
package app.util.sentinel;

public final class NoOpHolder<R> implements Transition<R> {

    public static final NoOpHolder<?> NO_OP = new NoOpHolder<>();
    public static final NoOpImpl NO_OP_CONSUMER = new NoOpImpl<>();

    public static final class NoOpImpl<R> implements Operation<R> {
    }
}
