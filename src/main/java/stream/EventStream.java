package stream;

import io.reactivex.Observable;

/**
 * A stream that emits one given event.
 */
public final class EventStream {
    private EventStream() {
    }

    public static <T> Observable<T> of(T event) {
        return Observable.just(event);
    }
}
