/*
 * Shows white, centred text on a pink background whose corner radius is half the view's height, so
 * the ends are fully round at any size.
 */
package com.miritix.biz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A short label (such as the age) on a fully rounded background.
 */
public class CustomRoundTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public CustomRoundTextView(Context context) {
        this(context, null);
    }

    public CustomRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.parseColor("#F06292"));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // The cast truncates; for example, density 2.75 gives 16.5, which becomes 16 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs on every size change, so the pill shape holds; for example, a height of 48
        // gives a radius of 24.
        background.setCornerRadius(h / 2f);
    }
}
