/*
 * Drives one cycle of a ProgressDrawable spinner: each frame writes new start trim, end trim and
 * rotation values into the drawable's State and invalidates it. The owner's finishing flag picks
 * the mode. When finishing, the arc shrinks toward its end and the rotation moves to the next
 * step. Otherwise the start edge moves during the first half of the cycle and the end edge during
 * the second. The starting values come from the starting* fields that ProgressAnimationListener
 * copies on each repeat, so each cycle continues from where the last one stopped.
 */
package app.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressAnimation extends Animation {
    public final ProgressDrawable owner;
    public final ProgressDrawable.State state;

    public ProgressAnimation(ProgressDrawable owner, ProgressDrawable.State state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (owner.finishing) {

            //结束阶段：起点向终点收拢，旋转推进到下一档
            ProgressDrawable.State state = this.state;
            {
                ProgressDrawable.updateState(interpolatedTime, state);
                // Example: a startingRotation of 0.5 gives floor(0.625) + 1 = 1.0 as the rotation
                // at the end of this cycle.
                float targetRotation = (float) (Math.floor(state.startingRotation / 0.8F) + 1.0D);
                // strokeWidth / (radius * 2π) is the share of the circumference that the stroke
                // width covers; Math.toRadians is then applied to that share.
                float minArc = (float) Math.toRadians(state.strokeWidth / (state.radius * 6.283185307179586D));
                float startingStart = state.startingStartTrim;
                float startingEnd = state.startingEndTrim;
                // startTrim moves linearly from startingStart to startingEnd minus minArc, so at
                // interpolatedTime 1 the arc is minArc long.
                owner.state.startTrim = startingStart + (startingEnd - minArc - startingStart) * interpolatedTime;
                owner.state.endTrim = startingEnd;
                owner.invalidateSelf();
                float startingRotation = state.startingRotation;
                owner.state.rotation = startingRotation + (targetRotation - startingRotation) * interpolatedTime;
                owner.invalidateSelf();
            }
        } else {
            double strokeInitialAngle = state.strokeWidth / (state.radius * 6.283185307179586D);
            float reference = (float) Math.toRadians(strokeInitialAngle);

            float startLongReference = state.startingEndTrim;
            float startShortReference = state.startingStartTrim;
            float startRotationReference = state.startingRotation;

            ProgressDrawable.updateState(interpolatedTime, state);
            {
                //前半段移动起点
                if (interpolatedTime <= 0.5f) {

                    // During the first half of the cycle, time 0–0.5 is mapped to 0–1 before the
                    // interpolator is applied; for example, t = 0.25 uses getInterpolation(0.5).
                    state.startTrim = startShortReference + (0.8f - reference) * ProgressDrawable.interpolator.getInterpolation(interpolatedTime / 0.5f);
                }
                //后半段移动终点
                if (interpolatedTime > 0.5f) {

                    // During the second half, time 0.5–1 is mapped to 0–1, so the end edge catches
                    // up by the same 0.8 - reference distance.
                    state.endTrim = startLongReference + (0.8f - reference) * ProgressDrawable.interpolator.getInterpolation((interpolatedTime - 0.5f) / 0.5f);

                }

                // The arc's own rotation moves 0.25 further in every cycle.
                owner.state.rotation = 0.25f * interpolatedTime + startRotationReference;
                owner.invalidateSelf();

                //整体旋转：每轮216度，按旋转计数累加
                owner.rotation = owner.rotationCount / 5.0F * 1080.0F + interpolatedTime * 216.0F;
                owner.invalidateSelf();


            }


        }
    }
}
