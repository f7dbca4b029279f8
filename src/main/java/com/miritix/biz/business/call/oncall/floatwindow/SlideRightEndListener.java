package com.miritix.biz.business.call.oncall.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the card after the slide-right animation ends. Like the left exit, it leaves the owner
 * untouched.
 */
public final class SlideRightEndListener extends AnimatorListenerAdapter {
    public final FloatViewHolder holder;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.holder.view.setVisibility(View.INVISIBLE);
    }

    public SlideRightEndListener(FloatViewHolder holder) {
        this.holder = holder;
    }
}
