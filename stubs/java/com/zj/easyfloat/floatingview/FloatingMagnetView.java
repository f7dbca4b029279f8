/*
 * Stands in for EasyFloat's com.zj.easyfloat.floatingview.FloatingMagnetView (EasyFloat is not served by
 * any registry here): a floating view that the finger drags around its parent, that snaps back to the
 * nearer side edge when let go (unless turned off), and that reports a tap to its MagnetViewListener.
 */
package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import floating.MagnetViewListener;

public class FloatingMagnetView extends FrameLayout {
    /** Whether the finger may move the view; a tap is reported either way. */
    public boolean dragEnable = true;

    private boolean autoMoveToEdge = true;
    private MagnetViewListener listener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** Whether a dragged view slides back to the nearer side edge when let go. */
    public void setAutoMoveToEdge(boolean autoMoveToEdge) {
        this.autoMoveToEdge = autoMoveToEdge;
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && dragEnable) {
                    setX(downX + dx);
                    setY(downY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                } else if (dragEnable && autoMoveToEdge) {
                    moveToEdge();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && dragEnable && autoMoveToEdge) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Slides the view to the left or right edge of its parent, whichever is nearer. */
    private void moveToEdge() {
        if (!(getParent() instanceof View)) {
            return;
        }
        int parentWidth = ((View) getParent()).getWidth();
        float center = getX() + getWidth() / 2f;
        float targetX = center < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
