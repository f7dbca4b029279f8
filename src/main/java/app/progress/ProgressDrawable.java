/*
 * Draws one stroked arc inside its bounds and animates it by starting an Animation on the parent
 * view. ProgressAnimation and ProgressAnimationListener both hold this drawable and its State,
 * which draw reads on every frame. updateState picks the color for a point in a cycle. start
 * either winds down a leftover arc in a shorter cycle or resets the state, and stop zeroes it all.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * A spinning progress arc: the arc's ends chase each other (ProgressAnimation) while the whole
 * ring turns, and its color moves to the next one at the end of each cycle.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    /** Fast-out, slow-in curve for the arc's ends. */
    public static final Interpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    /** The arc as drawn, and the values each cycle starts from. */
    public static final class State {
        public final Paint paint = new Paint();
        /**
         * Trims and rotation are fractions of a turn: draw multiplies them by 360. For example,
         * startTrim 0.25 with rotation 0 starts the arc at 90 degrees.
         */
        public float startTrim;
        public float endTrim;
        public float rotation;
        /**
         * These record where the current cycle began; start copies the live values into them.
         */
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float strokeWidth = 2.5f;
        public float radius = 8.75f;
        /**
         * This must hold at least one color, since updateState indexes it with colorIndex.
         */
        public int[] colors = {0xFF000000};
        public int colorIndex;
        public int currentColor = 0xFF000000;
        public boolean showArrow;

        State() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    public final State state = new State();
    public final View parent;
    /**
     * Degrees for the whole canvas turned around the bounds' center, unlike State.rotation, which
     * counts turns.
     */
    public float rotation;
    public float rotationCount;
    public boolean finishing;
    private final Animation animation;
    private final RectF arcBounds = new RectF();

    public ProgressDrawable(View parent) {
        this.parent = parent;
        animation = new ProgressAnimation(this, state);
        // The animation repeats without end in linear 1332 ms cycles until stop clears it from the
        // parent.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1332L);
        animation.setAnimationListener(new ProgressAnimationListener(this, state));
    }

    /** In the last quarter of a cycle the color blends into the next one. */
    public static void updateState(float interpolatedTime, State state) {
        // The next index wraps with the modulo, so with three colors at index 2 the blend heads to
        // colors[0]. At interpolatedTime 0.875 the fraction is (0.875 - 0.75) / 0.25 = 0.5, which
        // is halfway.
        int current = state.colors[state.colorIndex];
        if (interpolatedTime > 0.75f) {
            int next = state.colors[(state.colorIndex + 1) % state.colors.length];
            state.currentColor = blend((interpolatedTime - 0.75f) / 0.25f, current, next);
        } else {
            state.currentColor = current;
        }
    }

    private static int blend(float fraction, int from, int to) {
        // Each ARGB channel moves linearly and truncates toward zero. Alpha uses >>> so high alpha
        // values stay positive. For example, red from 0 to 255 at fraction 0.5 gives 127.
        int a = (from >>> 24) + (int) (((to >>> 24) - (from >>> 24)) * fraction);
        int r = ((from >> 16) & 0xff) + (int) ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = ((from >> 8) & 0xff) + (int) ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (from & 0xff) + (int) (((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public void setColors(int... colors) {
        // The array passed in is kept, not copied. Calling with no colors throws at colors[0].
        state.colors = colors;
        state.colorIndex = 0;
        state.currentColor = colors[0];
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saved = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        float inset = state.strokeWidth / 2f;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        float startAngle = (state.startTrim + state.rotation) * 360f;
        // The sweep is the trim difference in degrees. For example, trims 0.25 and 0.75 give a
        // half circle of 180 degrees.
        float sweepAngle = (state.endTrim - state.startTrim) * 360f;
        state.paint.setColor(state.currentColor);
        state.paint.setStrokeWidth(state.strokeWidth);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, state.paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public void start() {
        animation.reset();
        state.startingStartTrim = state.startTrim;
        state.startingEndTrim = state.endTrim;
        state.startingRotation = state.rotation;
        // An arc left from an earlier run is wound down first.
        if (state.endTrim != state.startTrim) {
            finishing = true;
            // The wind-down cycle is half the normal cycle.
            animation.setDuration(666L);
        } else {
            // A fresh start has a zero-length arc at angle 0 in the first color.
            state.colorIndex = 0;
            state.startingStartTrim = state.startingEndTrim = state.startingRotation = 0f;
            state.startTrim = state.endTrim = state.rotation = 0f;
            animation.setDuration(1332L);
        }
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        parent.clearAnimation();
        rotation = 0f;
        state.showArrow = false;
        state.colorIndex = 0;
        state.startingStartTrim = state.startingEndTrim = state.startingRotation = 0f;
        state.startTrim = state.endTrim = state.rotation = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // Reports true only between the animation's start and its end; an unstarted animation
        // reports false.
        return !animation.hasEnded() && animation.hasStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        state.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
