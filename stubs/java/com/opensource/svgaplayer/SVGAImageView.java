/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (SVGAPlayer is not served by any
 * registry here): an ImageView that shows the movie it is given (an SVGADrawable) and steps through its
 * frames at the movie's frame rate, loops times (0 or less: without end).
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Wraps each movie in an SVGADrawable and plays it by driving the drawable's current frame from a
 * linear ValueAnimator that runs from the first frame to the last, once per loop.
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean antiAlias = true;
    private boolean autoPlay = true;
    private boolean clearsAfterStop = true;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    /**
     * SVGAPlayer's view reads its loop count, clearsAfterStop, antiAlias, autoPlay and source from
     * XML attributes, but this stub passes the attributes only to ImageView, so all of these keep
     * their field defaults.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    /** Whether a movie set on this view starts playing at once. */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** The drawable showing the movie, or null when none is set. */
    public SVGADrawable getSVGADrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem);
        drawable.setScaleType(getScaleType());
        setImageDrawable(drawable);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        stopAnimation();
        SVGAVideoEntity item = drawable.getVideoItem();
        int frames = Math.max(item.getFrames(), 1);
        int fps = item.getFps() > 0 ? item.getFps() : 20;
        drawable.setCleared(false);
        ValueAnimator a = ValueAnimator.ofInt(0, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(frames * 1000L / fps);
        a.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        a.addUpdateListener(v -> drawable.setCurrentFrame((Integer) v.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (clearsAfterStop) {
                    drawable.setCleared(true);
                }
            }
        });
        animator = a;
        a.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
