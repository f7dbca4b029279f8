/*
 * Stands in for ShapeView's com.hjq.shape.builder.ShapeDrawableBuilder (not served by any registry here):
 * builds the background drawable of a Shape* view. Only the gradient fill the app sets is kept.
 */
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int[] solidColors;
    private float radius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        // A background the layout gave as a shape keeps its corner radius when the colours change.
        if (background instanceof GradientDrawable) {
            radius = ((GradientDrawable) background).getCornerRadius();
        }
    }

    /** Fills the shape with a left-to-right gradient from startColor to endColor. */
    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        solidColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        if (solidColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(solidColors);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }
}
