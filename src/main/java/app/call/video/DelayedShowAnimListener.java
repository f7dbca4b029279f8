/*
 * Animator listener for the call's VIP entry bar: when the slide-in ends and the call is still
 * valid, it posts a follow-up runnable on the bar two seconds later.
 */
package app.call.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import app.support.TypedRunnable;

public final class DelayedShowAnimListener extends AnimatorListenerAdapter {

    @NonNull
    public final VideoCallView call;

    public DelayedShowAnimListener(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (call.isInvalid()) return;
        // TypedRunnable type 1 receives this listener as its target.
        call.vipEntryBar.postDelayed(new TypedRunnable(this, 1), 2000);
    }
}
