package com.miritix.biz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A pill-shaped row whose background fades from one colour to another, left to right; used for
 * the call button and the coin entries.
 */
public class GradualColor extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{Color.parseColor("#FF6FA5"), Color.parseColor("#9C6BFF")});

    public GradualColor(Context context) {
        this(context, null);
    }

    public GradualColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(background);
    }

    public void setColors(int startColor, int endColor) {
        background.setColors(new int[]{startColor, endColor});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
