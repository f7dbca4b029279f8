/*
 * Draws concentric rings expanding from the view's centre and animates them without end by
 * invalidating from onDraw. Each frame, every ring's radius grows by speed pixels. A new ring
 * starts once the newest one passes gap pixels, and the oldest is dropped beyond six rings.
 * Colour, speed, gap in dp, fill style and fading come from the Styleable.RIPPLE_VIEW attributes.
 */
package com.miritix.biz.business.home.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.Styleable;
import app.ui.UiUtils;

import java.util.ArrayList;

public class RippleView extends View {
    /**
     * Ripple objects ordered oldest first; it starts with one ring at radius 0.
     */
    public ArrayList ripples;
    public Paint paint;
    public Context context;
    public float width, height;
    public int color;
    public int speed;
    public int gap;
    public boolean filled;
    public boolean fade;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 定义这个View的样式，包括用户可以设置的属性值以及构造函数
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RIPPLE_VIEW);
        color = a.getColor(0, 0xff0000ff);
        // Defaults when attributes are absent: speed 1 px per frame, gap 10 dp, stroke style, no
        // fading.
        speed = a.getInt(4, 1);
        gap = a.getInt(1, 10);
        filled = a.getBoolean(3, false);
        fade = a.getBoolean(2, false);
        a.recycle();

        // 一些初始化的操作与定义
        this.context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(UiUtils.dpToPx(this.context, 1f));
        if (filled) paint.setStyle(Paint.Style.FILL);
        else paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        ripples = new ArrayList();
        ripples.add(new Ripple());
        // The gap attribute is in dp and is converted to pixels here; 10 dp at density 3 gives 30
        // px.
        gap = UiUtils.dpToPx(this.context, gap);
        setBackgroundColor(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        for (int i = 0; i < ripples.size(); i++) {
            Ripple r = (Ripple) ripples.get(i);
            // Rings past half the width are skipped but stay in the list until trimmed.
            if (r.radius > width / 2f) continue;
            paint.setAlpha(r.alpha);
            // Subtracting the stroke width pulls the ring inward by one stroke.
            canvas.drawCircle(width / 2f, height / 2f, r.radius - paint.getStrokeWidth(), paint);
            if (fade)
                r.alpha = (int) (255 - (255d / ((double) width / 2)) * r.radius);
            r.radius += speed;
        }

        if (ripples.size() > 0) {
            // With speed 1 and a 30 px gap, a new ring starts roughly every 31 frames.
            if (((Ripple) ripples.get(ripples.size() - 1)).radius > gap) {
                ripples.add(new Ripple());
                try {
                    if (ripples.size() > 6) {
                        ripples.remove(0);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Invalidating from onDraw requests another frame, so the animation keeps going while the
        // view is drawn.
        invalidate();
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int width_size = MeasureSpec.getSize(widthMeasureSpec);

        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than EXACTLY (wrap_content or unspecified) falls back to 120 dp. These
        // fields also set the centre and ring limit used by onDraw.
        width = width_mode == MeasureSpec.EXACTLY ? width_size : UiUtils.dpToPx(context, 120f);
        height = height_mode == MeasureSpec.EXACTLY ? height_size : UiUtils.dpToPx(context, 120f);

        setMeasuredDimension((int) width, (int) height);
    }

    /**
     * One ring: radius in pixels and alpha in 0–255.
     */
    public final class Ripple {
        public int radius = 0;
        public int alpha = 255;
    }
}
