/*
 * Stands in for RongCloud IMKit's io.rong.imkit.widget.refresh.SmartRefreshLayout (RongCloud IM is not
 * served by any registry here): a frame around one scrolling list. Pulling the list down past its top
 * starts a refresh, pulling it up past its end starts a load more; a spinner shows until
 * finishRefresh() / finishLoadMore().
 */
package io.rong.imkit.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * onInterceptTouchEvent takes over a gesture once it passes the touch slop toward an edge that the
 * first non-spinner child cannot scroll past, and only while no refresh or load is running.
 * onTouchEvent then shifts that child by half the finger's travel, capped at 1.5 times the 64 dp
 * trigger: a 150 dp drag gives 75 dp, which is capped to 96 dp. On release, a shift of at least
 * the trigger down (refresh) or up (load more) shows that spinner and calls its listener, nothing
 * starts when that listener is unset, and the child animates back over 200 ms.
 */
public class SmartRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout layout);
    }

    private final ProgressBar topSpinner;
    private final ProgressBar bottomSpinner;
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trigger = 64 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (32 * density);
        topSpinner = new ProgressBar(context);
        topSpinner.setVisibility(GONE);
        bottomSpinner = new ProgressBar(context);
        bottomSpinner.setVisibility(GONE);
        super.addView(topSpinner, -1, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        super.addView(bottomSpinner, -1, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishRefresh() {
        refreshing = false;
        topSpinner.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        bottomSpinner.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != topSpinner && child != bottomSpinner) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View child = content();
        if (child == null || refreshing || loading) {
            return false;
        }
        if (dy > 0) {
            return enableRefresh && !child.canScrollVertically(-1);
        }
        return enableLoadMore && !child.canScrollVertically(1);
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
                child.setTranslationY(Math.max(-trigger * 1.5f, Math.min(trigger * 1.5f, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float end = child.getTranslationY();
                if (end >= trigger && refreshListener != null) {
                    refreshing = true;
                    topSpinner.setVisibility(VISIBLE);
                    topSpinner.bringToFront();
                    refreshListener.onRefresh(this);
                } else if (-end >= trigger && loadMoreListener != null) {
                    loading = true;
                    bottomSpinner.setVisibility(VISIBLE);
                    bottomSpinner.bringToFront();
                    loadMoreListener.onLoadMore(this);
                }
                ValueAnimator back = ValueAnimator.ofFloat(end, 0f);
                back.setDuration(200);
                back.addUpdateListener(a -> child.setTranslationY((Float) a.getAnimatedValue()));
                back.start();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
