/*
 * Stands in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.footer.BallPulseView (not served by
 * any registry here): three balls whose sizes pulse one after another while loading.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws three balls in a row, centred in the view, each scaled by its own slot of scaleFloats;
 * startAnim runs one endless 750 ms shrink-and-grow animator per ball, started 120 ms apart, and
 * stopAnim or detaching from the window cancels them.
 */
public class BallPulseView extends View {
    /** The current scale of each ball; animators write their own slot and post an invalidate. */
    public float[] scaleFloats = {1f, 1f, 1f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ValueAnimator> animators = new ArrayList<>();
    private final float spacing;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = 4 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        int[] delays = {120, 240, 360};
        for (int i = 0; i < scaleFloats.length; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(a -> {
                scaleFloats[index] = (Float) a.getAnimatedValue();
                postInvalidate();
            });
            animator.start();
            animators.add(animator);
        }
    }

    public void stopAnim() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6f;
        float x = getWidth() / 2f - (radius * 2 + spacing);
        float y = getHeight() / 2f;
        for (int i = 0; i < scaleFloats.length; i++) {
            canvas.save();
            float cx = x + (radius * 2 + spacing) * i;
            canvas.translate(cx, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
