/*
 * A card that follows the finger in one locked direction and decides what to do on release. A
 * release within 10 px of the press counts as a tap. Past a direction-specific distance, the card
 * animates off-screen and a slide-end listener hides it. Otherwise it snaps back to its origin. A
 * FloatViewHolder shares the view and the listener with those end listeners, so
 * setOnTouchViewListener writes the listener into both places.
 */
package com.miritix.biz.business.call.oncall.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.ui.UiUtils;

import app.ui.ToastUtils2;

import com.miritix.base.App;

import overlay.OverlayTouchListener;

public class IAPView extends RelativeLayout {
    /**
     * Raw screen coordinates from ACTION_DOWN; every translation during the gesture is the offset
     * from them.
     */
    public float downX, downY;
    //0-无，2-上下滑动
    public int touchMode = 0;

    /**
     * Created in every constructor, so it is never null while touches are handled.
     */
    public FloatViewHolder animHelper;

    public IAPView(Context context) {
        super(context);
        animHelper = new FloatViewHolder(this);
    }

    public IAPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animHelper = new FloatViewHolder(this);
    }

    public IAPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animHelper = new FloatViewHolder(this);
    }

    /**
     * Declares no methods; every caller in these files casts it to OverlayTouchListener, so a
     * listener of any other type would fail with ClassCastException.
     */
    public interface OnTouchViewListener {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                //向上及向下滑动
                if (canBottomSlide || getTranslationY() <= 0) {
                    // The gesture locks into vertical mode once vertical travel exceeds horizontal
                    // travel, and into horizontal mode once horizontal travel exceeds vertical.
                    // After that the card follows the finger without checking direction again.
                    if (touchMode == 0) {
                        // With canBottomSlide, a vertical drag may go either way. Otherwise only
                        // upward travel locks vertical mode. Example: press at y=500, move to
                        // y=450 with 10 px sideways, so 50 > 10 and translationY becomes -50.
                        if (canBottomSlide) {
                            if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                                setTranslationY(moveY - downY);
                                touchMode = 2;
                            }
                        } else {
                            if (moveY < downY && Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                                setTranslationY(moveY - downY);
                                touchMode = 2;
                            }
                        }
                        // Horizontal locks only if vertical did not. Equal travel leaves mode 0,
                        // so the next move tries again.
                        if (touchMode == 0 && Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                            setTranslationX(moveX - downX);
                            // Mode 1 is a horizontal drag; it lasts until ACTION_UP resets the
                            // mode.
                            touchMode = 1;
                        }
                    } else if (touchMode == 1) {
                        setTranslationX(moveX - downX);
                    } else if (touchMode == 2) {
                        // When canBottomSlide is false and translationY rises above 0, the outer
                        // check fails and moves stop being applied.
                        setTranslationY(moveY - downY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap within 10 px on both axes, with a listener set, shows the owner's call
                // tips and releases the owner, with no animation.
                if (Math.abs(downX - event.getRawX()) <= 10 && Math.abs(downY - event.getRawY()) <= 10
                        && listener != null) {
                    OverlayTouchListener touchListener = (OverlayTouchListener) listener;
                    ToastUtils2.showInfoToast(App.getTopActivity(), touchListener.owner.call.getUiTips());
                    touchListener.owner.release();
                } else if (getTranslationY() < 0 && Math.abs(getTranslationY()) > getMeasuredHeight() / 3) {
                    View view = animHelper.view;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                            view.getTranslationY(), -animHelper.view.getMeasuredHeight());
                    animator.setDuration(100L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    animator.addListener(new SlideUpEndListener(animHelper));
                } else if (getTranslationY() > 0 && Math.abs(getTranslationY()) > getMeasuredHeight() / 2) {
                    View view = animHelper.view;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                            view.getTranslationY(), animHelper.view.getMeasuredHeight() * 2.5F);
                    animator.setDuration(100L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    animator.addListener(new SlideDownEndListener(animHelper));
                } else if (getTranslationX() > getMeasuredWidth() / 4) {
                    View view = animHelper.view;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                            view.getTranslationX(), UiUtils.getScreenWidth(animHelper.view.getContext()));
                    animator.setDuration(100L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    animator.addListener(new SlideRightEndListener(animHelper));
                } else if (getTranslationX() < -getMeasuredWidth() / 4) {
                    View view = animHelper.view;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                            view.getTranslationX(), -UiUtils.getScreenWidth(animHelper.view.getContext()));
                    animator.setDuration(100L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    animator.addListener(new SlideLeftEndListener(animHelper));
                } else {
                    View view = animHelper.view;
                    Animator animatorX = ObjectAnimator.ofFloat(view, "translationX",
                            view.getTranslationX(), 0.0F);
                    animatorX.setInterpolator(new LinearInterpolator());
                    View sameView = animHelper.view;
                    Animator animatorY = ObjectAnimator.ofFloat(sameView, "translationY",
                            sameView.getTranslationY(), 0.0F);
                    animatorY.setInterpolator(new LinearInterpolator());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animatorX, animatorY);
                    set.setDuration(100L);
                    set.start();
                }
                // Cleared on every release so the next gesture starts without a locked direction.
                touchMode = 0;
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;

    }

    /**
     * False restricts vertical drags to upward ones.
     */
    public void setCanBottomSlide(boolean canBottomSlide) {
        this.canBottomSlide = canBottomSlide;
    }

    public boolean canBottomSlide = true;

    /**
     * Tap handling reads this.listener, while the slide-end listeners read the holder's copy, so
     * both must be set.
     */
    public void setOnTouchViewListener(OnTouchViewListener listener) {
        this.listener = listener;
        this.animHelper.listener = listener;
    }

    public OnTouchViewListener listener;

}
