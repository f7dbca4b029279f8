/*
 * Stands in for ShapeView's com.hjq.shape.view.ShapeTextView (not served by any registry here):
 * a AppCompatTextView whose background is built by a ShapeDrawableBuilder.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
