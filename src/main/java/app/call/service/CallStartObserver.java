/*
 * Reacts to a call-start signal by setting the shared delayed flag to true at once and then
 * scheduling a toggle task on the main thread. It also marks the controller as hanging up, which
 * CallStopObserver reads.
 */
package app.call.service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

import flag.DelayedFlag;
import flag.ToggleTask;

public final class CallStartObserver implements io.reactivex.Observer {
    public final VideoChatController owner;

    public CallStartObserver(VideoChatController videoChatController) {
        this.owner = videoChatController;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        Boolean isStart = (Boolean) obj;
        VideoChatController videoChatController = this.owner;
        videoChatController.getClass();
        DelayedFlag delayedFlag = DelayedFlag.Holder.instance;
        // Only when the flag is not already true is it set and the 550 ms task posted.
        if (true != delayedFlag.value) {
            delayedFlag.value = true;
            AndroidSchedulers.mainThread().scheduleDirect(new ToggleTask(delayedFlag, true), 550L, TimeUnit.MILLISECONDS);
        }
        // Set on every start signal, so the next stop signal will dispatch event 12.
        videoChatController.isHangingUp = true;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
