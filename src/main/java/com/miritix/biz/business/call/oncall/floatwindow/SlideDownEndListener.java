/*
 * Runs after the card has slid off the bottom. It hides the card and, when a listener is set,
 * shows the owner's call tips as an info toast on the top activity, then releases the owner. These
 * are the same two steps a tap performs.
 */
package com.miritix.biz.business.call.oncall.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miritix.base.App;

import overlay.OverlayTouchListener;

import app.ui.ToastUtils2;

public final class SlideDownEndListener extends AnimatorListenerAdapter {

    public final FloatViewHolder holder;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.holder.view.setVisibility(View.INVISIBLE);
        IAPView.OnTouchViewListener listener = this.holder.listener;
        if (listener != null) {
            // The cast assumes the registered listener is an OverlayTouchListener.
            OverlayTouchListener touchListener = (OverlayTouchListener) listener;
            ToastUtils2.showInfoToast(App.getTopActivity(), touchListener.owner.call.getUiTips());
            touchListener.owner.release();
        }
    }

    public SlideDownEndListener(FloatViewHolder holder) {
        this.holder = holder;
    }
}
