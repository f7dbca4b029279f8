/*
 * Hides the card after the slide-left animation ends. Unlike the vertical exits, it reads no
 * listener and releases nothing.
 */
package com.miritix.biz.business.call.oncall.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SlideLeftEndListener extends AnimatorListenerAdapter {
    public final FloatViewHolder holder;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.holder.view.setVisibility(View.INVISIBLE);
    }

    public SlideLeftEndListener(FloatViewHolder holder) {
        this.holder = holder;
    }
}
