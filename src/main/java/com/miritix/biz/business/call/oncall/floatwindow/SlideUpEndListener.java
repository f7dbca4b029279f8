/*
 * Runs after the card has slid off the top. It hides the card and, when a listener is set, stops
 * the owner's ring controller and then releases the owner. Unlike the downward exit, it shows no
 * toast.
 */
package com.miritix.biz.business.call.oncall.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import overlay.OverlayTouchListener;

import ring.CallRingController;

public final class SlideUpEndListener extends AnimatorListenerAdapter {
    public final FloatViewHolder holder;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.holder.view.setVisibility(View.INVISIBLE);
        IAPView.OnTouchViewListener listener = this.holder.listener;
        if (listener != null) {
            OverlayTouchListener touchListener = (OverlayTouchListener) listener;
            CallRingController ringController = touchListener.owner.ringController;
            // The owner may have no ring controller, in which case only the release happens.
            if (ringController != null) {
                ringController.stop();
            }
            touchListener.owner.release();
        }
    }

    public SlideUpEndListener(FloatViewHolder holder) {
        this.holder = holder;
    }
}
