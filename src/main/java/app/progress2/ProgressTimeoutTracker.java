/*
 * Turns progress reports into one delayed delivery of target to callback through
 * FriendRequestTask. Progress reaching 1.0 schedules it 500 ms later. Progress above 0.95 arms a 3
 * s timeout that schedules the same delivery if 1.0 never arrives. The shared finished flag lets
 * only the first of the two paths schedule anything. The timeout runs on a main-looper Handler.
 */
package app.progress2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import progress.ProgressReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class ProgressTimeoutTracker {
    public boolean finished;
    public String target;
    public ValueCallback<String> callback;

    /**
     * The listener reads handler and timeoutTask only when onProgress is called. Their being
     * declared after this field matters only if progress is reported during construction, when
     * both would still be null.
     */
    public ProgressReporter progressListener = new ProgressReporter() {
        @Override
        public void onProgress(float progress) {
            if (progress >= 1.0f) {
                // Progress complete, wait 500ms before sending
                handler.removeCallbacks(timeoutTask);
                // Once finished is set, later reports of 1.0 and the timeout both skip scheduling.
                // This holds as long as nothing outside sets finished back to false.
                if (!finished) {
                    finished = true;
                    long currentTime = System.currentTimeMillis();
                    final ProgressTimeoutTracker tracker = ProgressTimeoutTracker.this;
                    AndroidSchedulers.mainThread().scheduleDirect(
                            new FriendRequestTask(tracker),
                            500L,
                            TimeUnit.MILLISECONDS
                    );
                }
            } else if (progress > 0.95f) {
                // Remove current timeout and set new one with 3 seconds
                handler.removeCallbacks(timeoutTask);
                // Every report in (0.95, 1.0) re-arms the timeout, so it fires 3 s after the last
                // such report. For example, 0.96 at t=0 and 0.98 at t=1 s give a timeout at about
                // t=4 s, with delivery at about 4.5 s.
                handler.postDelayed(timeoutTask, 3000L);
            }
        }
    };

    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whatever thread reports
     * progress.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Timeout reached, send after 500ms
            ProgressTimeoutTracker tracker = ProgressTimeoutTracker.this;
            // If progress already reached 1.0, finished is true and the timeout does nothing.
            if (!tracker.finished) {
                tracker.finished = true;
                long currentTime = System.currentTimeMillis();
                AndroidSchedulers.mainThread().scheduleDirect(
                        new FriendRequestTask(tracker),
                        500L,
                        TimeUnit.MILLISECONDS
                );
            }
        }
    };
}
