/*
 * Maps an animation fraction onto a piecewise-linear curve through evenly spaced samples,
 * returning exactly 0 or 1 for fractions at or past either end.
 */
package app.anim;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] arr) {
        this.values = arr;
        this.step = 1.0F / (arr.length - 1);
    }

    @Override
    public final float getInterpolation(float factor) {
        if (factor >= 1.0f) {
            return 1.0f;
        }
        if (factor <= 0.0f) {
            return 0.0f;
        }
        // With 5 values the step is 0.25. A factor of 0.6 gives index 2 and delta 0.4, so the
        // result is values[2] plus 0.4 of the gap to values[3].
        int segmentIndex = (int) ((this.values.length - 1) * factor);
        int index = Math.min(segmentIndex, this.values.length - 2);

        float segmentStart = this.step * index;
        float segmentDelta = (factor - segmentStart) / this.step;
        float valStart = this.values[index];
        float valEnd = this.values[index + 1];

        return ((valEnd - valStart) * segmentDelta) + valStart;
    }
}
