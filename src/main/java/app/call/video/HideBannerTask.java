/*
 * Countdown that runs once when it finishes: it clears the call's tips flag, cancels the call's
 * own timer and hides the call-time layout.
 */
package app.call.video;

import android.view.View;

import androidx.annotation.NonNull;

import app.upload.CountDownTimer2;

public final class HideBannerTask extends CountDownTimer2 {

    @NonNull
    public final VideoCallView call;

    public HideBannerTask(@NonNull VideoCallView call, long millisInFuture) {
        super(millisInFuture);
        this.call = call;
    }

    @Override
    public void onFinish() {
        call.shouldShowTips = false;
        // stop the call's timer and drop its pending tick
        CountDownTimer2 timer = call.stateHolder;
        // Locking the timer makes the cancel flag and the removal of pending message 1 happen
        // together for any other code synchronized on it.
        synchronized (timer) {
            timer.isCancelled = true;
            timer.timerHandler.removeMessages(1);
        }
        call.callTimeLayout.setVisibility(View.GONE);
    }
}
