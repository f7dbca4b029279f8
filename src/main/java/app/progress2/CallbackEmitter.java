/*
 * Wraps one delivery to a ValueCallback as an RxJava source. On subscribe it passes the stored
 * string to the callback, then emits a single empty string to the observer.
 */
package app.progress2;

import android.webkit.ValueCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CallbackEmitter implements ObservableOnSubscribe<String> {
    public final ValueCallback callback;
    public final String value;

    public CallbackEmitter(ValueCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        ValueCallback callback = this.callback;
        String value = this.value;

        callback.onReceiveValue(value);
        // The empty string only signals that the delivery ran. No onComplete follows, so observers
        // get exactly one onNext and no completion.
        emitter.onNext("");
    }
}
