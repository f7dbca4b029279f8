/*
 * Animator listener that hides the call's VIP entry bar when an animation ends, unless the call is
 * no longer valid.
 */
package app.call.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

public final class HideViewAnimListener extends AnimatorListenerAdapter {

    @NonNull
    public final VideoCallView call;

    public HideViewAnimListener(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The guard keeps the listener from touching the views of a call that is no longer valid.
        if (call.isInvalid()) return;
        call.vipEntryBar.setVisibility(View.GONE);
    }
}
