/*
 * Stands in for ShapeView's com.hjq.shape.layout.ShapeConstraintLayout (not served by any registry here):
 * a ConstraintLayout whose background is built by a ShapeDrawableBuilder.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    private ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
