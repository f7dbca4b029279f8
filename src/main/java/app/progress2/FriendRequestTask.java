/*
 * Runnable that delivers a tracker's target string to its callback. The delivery runs through
 * CallbackEmitter on the io scheduler, and its empty-string signal is observed on the main thread.
 */
package app.progress2;

import android.webkit.ValueCallback;

import com.appsflyer.internal.j_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class FriendRequestTask implements Runnable {
    public final ProgressTimeoutTracker tracker;

    public FriendRequestTask(ProgressTimeoutTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ProgressTimeoutTracker tracker = this.tracker;
        // Callback and target are read when run() executes, not at construction. Any change to the
        // tracker's fields before the scheduled delay ends is picked up.
        ValueCallback<String> callback = tracker.callback;
        String value = tracker.target;

        new ObservableCreate<String>(new CallbackEmitter(callback, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new j_2());
    }
}
