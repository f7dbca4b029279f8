/*
 * Finishes a gift fade-in: when the alpha animation ends, it schedules a ViewVisibilityTask on the
 * image view for two seconds later.
 */
package app.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.ViewVisibilityTask;

public final class FadeInEndListener extends AnimatorListenerAdapter {
    public final AppCompatImageView imageView;

    public FadeInEndListener(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Posting through the view runs the task on the UI thread, 2000 ms after the one-second
        // fade has ended.
        imageView.postDelayed(new ViewVisibilityTask(imageView, 1), 2000L);
    }
}
