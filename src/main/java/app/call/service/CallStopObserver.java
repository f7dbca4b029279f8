/*
 * Reacts to a call-stop signal. It dispatches event 12 to the controller's state machine if a
 * start was seen, sets the shared delayed flag to false with a toggle task posted on the main
 * thread, and clears the hanging-up mark.
 */
package app.call.service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

import flag.DelayedFlag;
import flag.ToggleTask;

public final class CallStopObserver implements io.reactivex.Observer {
    public final VideoChatController owner;

    public CallStopObserver(VideoChatController videoChatController) {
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
        Boolean isStop = (Boolean) obj;
        final VideoChatController videoChatController = this.owner;
        // Only true if CallStartObserver ran since the last stop.
        if (videoChatController.isHangingUp) {
            videoChatController.getStateMachine().dispatch(12, null);
        }
        DelayedFlag delayedFlag = DelayedFlag.Holder.instance;
        // Only when the flag is true is it cleared and the 550 ms task posted.
        if (delayedFlag.value) {
            delayedFlag.value = false;
            boolean newValue = false;
            AndroidSchedulers.mainThread().scheduleDirect(new ToggleTask(delayedFlag, newValue), 550L, TimeUnit.MILLISECONDS);
        }
        // Reset here so a second stop without a new start does not dispatch again.
        videoChatController.isHangingUp = false;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
