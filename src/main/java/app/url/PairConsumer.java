/*
 * Callback taking two values of independent types at once and returning nothing.
 */
package app.url;

public interface PairConsumer<T, E> {
    void accept(T t, E e);
}
