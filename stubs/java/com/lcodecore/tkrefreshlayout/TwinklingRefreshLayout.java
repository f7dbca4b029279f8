/*
 * Stands in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (not served by
 * any registry here): a FrameLayout around one scrolling child that can be pulled past its ends. The child
 * follows the finger (at half speed, up to the max head/bottom height) and springs back on release; a pull
 * past the header (bottom) height starts a refresh (load more) when that is enabled.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    /** Called when a pull passes the header or bottom height with refresh / load more enabled. */
    public interface OnRefreshListener {
        void onRefresh(TwinklingRefreshLayout layout);

        void onLoadMore(TwinklingRefreshLayout layout);
    }

    private float headerHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private float maxBottomHeight;
    private int overScrollHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private OnRefreshListener listener;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = 40 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 40 * density;
        maxBottomHeight = 120 * density;
        overScrollHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderHeight(float height) {
        headerHeight = height;
    }

    public void setMaxHeadHeight(float height) {
        maxHeadHeight = height;
    }

    public void setBottomHeight(float height) {
        bottomHeight = height;
    }

    public void setMaxBottomHeight(float height) {
        maxBottomHeight = height;
    }

    /** The distance the content may bounce past its ends in pixels. */
    public int getOverScrollHeight() {
        return overScrollHeight;
    }

    public void setOverScrollHeight(int height) {
        overScrollHeight = height;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float dy) {
        View child = content();
        if (child == null || !(enableOverScroll || (dy > 0 ? enableRefresh : enableLoadmore))) {
            return false;
        }
        return dy > 0 ? !child.canScrollVertically(-1) : !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - downY) / 2f;
                if (offset > 0) {
                    offset = Math.min(offset, enableRefresh ? maxHeadHeight : overScrollHeight);
                } else {
                    offset = Math.max(offset, -(enableLoadmore ? maxBottomHeight : overScrollHeight));
                }
                child.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float end = child.getTranslationY();
                // This stub lets the content spring back at once after onRefresh or onLoadMore is
                // called. TwinklingRefreshLayout instead keeps the header or bottom open until
                // finishRefreshing or finishLoadmore is called, and this stub has neither of those
                // methods.
                if (listener != null && enableRefresh && end >= headerHeight) {
                    listener.onRefresh(this);
                } else if (listener != null && enableLoadmore && -end >= bottomHeight) {
                    listener.onLoadMore(this);
                }
                springBack(child);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void springBack(View child) {
        ValueAnimator animator = ValueAnimator.ofFloat(child.getTranslationY(), 0f);
        animator.setDuration(250);
        animator.addUpdateListener(a -> child.setTranslationY((Float) a.getAnimatedValue()));
        animator.start();
    }
}
