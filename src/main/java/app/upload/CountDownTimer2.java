/*
 * Countdown driven by a Handler that posts message 1 to itself. Each tick recomputes the time left
 * from elapsedRealtime and stopTimeInFuture, and calls onFinish once it reaches zero. Otherwise it
 * shows the whole seconds left in a HideBannerTask's call-time label and reschedules itself.
 */
package app.upload;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;

import app.call.video.HideBannerTask;

public abstract class CountDownTimer2 {
    public final long countDownInterval;
    public Handler timerHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                // A cancelled timer drops the message, which ends the loop without calling
                // onFinish.
                if (!CountDownTimer2.this.isCancelled) {
                    long millisLeft = CountDownTimer2.this.stopTimeInFuture - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        CountDownTimer2.this.onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        final HideBannerTask task = (HideBannerTask) CountDownTimer2.this;
                        task.call.shouldShowTips = true;
                        task.call.callTimeLayout.setVisibility(View.VISIBLE);
                        // Seconds are truncated, so 2500 ms left shows {second} as 2.
                        task.call.callTimeView.setText(Html.fromHtml(task.call.countdownTips.replace("{second}", String.valueOf(millisLeft / CountDownTimer2.this.countDownInterval))));
                        long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                        long delay;
                        // In the last partial interval, the next tick lands at the stop time. For
                        // example, 400 ms left and a 30 ms tick give a 370 ms delay.
                        if (millisLeft < CountDownTimer2.this.countDownInterval) {
                            delay = millisLeft - lastTickDuration < 0 ? 0 : millisLeft - lastTickDuration;
                        } else {
                            // skip whole intervals when the tick took longer than one interval
                            for (delay = CountDownTimer2.this.countDownInterval - lastTickDuration; delay < 0; delay += CountDownTimer2.this.countDownInterval) {
                            }
                        }
                        // With a 1000 ms interval, a 30 ms tick gives a 970 ms delay. A 2300 ms
                        // tick gives -1300, which is raised to 700, keeping ticks on interval
                        // boundaries.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
    public final long millisInFuture;
    public long stopTimeInFuture;
    public boolean isCancelled = false;

    public abstract void onFinish();

    public CountDownTimer2(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        // The interval is fixed at 1000 ms, so each tick shows one second.
        this.countDownInterval = 1000;
    }
}
