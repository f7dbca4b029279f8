/*
 * Keeps ProgressAnimation cycles continuous. At start it resets the rotation count. On each repeat
 * it saves the current trims and rotation as the next cycle's starting values and moves to the
 * next color. It then either leaves finishing mode, setting the duration to 1332 ms and hiding the
 * arrow, or advances the rotation count modulo 5.
 */
package app.progress;

import android.view.animation.Animation;

public final class ProgressAnimationListener implements Animation.AnimationListener {
    public final ProgressDrawable owner;
    public final ProgressDrawable.State state;

    public ProgressAnimationListener(ProgressDrawable owner, ProgressDrawable.State state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.rotationCount = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //把本轮结束时的值记录下来，作为下一轮ProgressAnimation的起点，并切换到下一个颜色
        ProgressDrawable.State state = this.state;
        {
            state.startingStartTrim = state.startTrim;
            float endTrim = state.startingEndTrim = state.endTrim;
            state.startingRotation = state.rotation;
            // The index wraps to 0 after the last color; an empty colors array would throw
            // ArithmeticException on the int modulo.
            int i = (state.colorIndex + 1) % state.colors.length;
            state.colorIndex = i;
            state.currentColor = state.colors[i];
            // The start trim is set to the old end trim, so the two edges coincide until the next
            // frame writes startTrim.
            state.startTrim = endTrim;
        }
        if (owner.finishing) {
            owner.finishing = false;
            animation.setDuration(1332L);

            ProgressDrawable.State state2 = owner.state;
            {
                if (state2.showArrow) {
                    state2.showArrow = false;
                    owner.invalidateSelf();
                }
            }
        } else {
            //旋转计数在0到4之间循环
            owner.rotationCount = (owner.rotationCount + 1) % 5.0f;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
