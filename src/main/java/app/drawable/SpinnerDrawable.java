/*
 * Draws a twelve-spoke spinner turned by a repeating ValueAnimator: start registers this object
 * for updates, each update snaps the value to a 30-degree step and invalidates, and draw rotates
 * the cached spoke path about the center.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int angle = 0;
    public Path path = new Path();

    {
        // Runs linearly from 30 to 3600 over ten seconds, about 357 degrees per second, so the
        // spinner turns roughly once per second.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10_000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap to whole 30-degree steps so the spokes tick instead of turning smoothly
        angle = (((int) animation.getAnimatedValue()) / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas c) {
        Rect bounds = getBounds();
        int w = bounds.width(), h = bounds.height();
        float radius = Math.max(1f, w / 22f);
        // The spoke is rebuilt only when the size changes; at width 220 the radius is 10 and the
        // capsule spans x 160 to 220 at mid height.
        if (lastWidth != w || lastHeight != h) {
            path.reset();
            path.addCircle(w - radius, h / 2f, radius, Path.Direction.CW);
            path.addRect(w - 5 * radius, h / 2f - radius, w - radius, h / 2f + radius, Path.Direction.CW);
            path.addCircle(w - 5 * radius, h / 2f, radius, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }
        c.save();
        c.rotate(angle, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha runs from 68 on the first spoke to 255 on the twelfth, replacing any value
            // given through setAlpha.
            paint.setAlpha((i + 4) * 17);
            c.rotate(30, w / 2f, h / 2f);
            c.drawPath(path, paint);
        }
        c.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // Registering only when stopped keeps the listener from being added twice; stop
            // removes it again.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
