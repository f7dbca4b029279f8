/*
 * Clips an ImageView's picture to a rounded rectangle and, when a border colour is set, draws a
 * rounded outline of the same radius over it. The constructor turns the corner radius and the
 * stroke width from dp to pixels once. The outline provider and onDraw both use the same radius
 * field, so the clip and the border follow the same curve.
 */
package com.miritix.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose picture is clipped to a rectangle with rounded corners. */
public class IyhRoundImageView extends AppCompatImageView {
    /**
     * Corner radius in dp; for example, at density 3 the constructor turns it into 30 px.
     */
    private static final float CORNER_RADIUS_DP = 10f;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /** Colour of the outline drawn over the picture; 0 (transparent) draws none. */
    private int borderColor;

    public IyhRoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public IyhRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IyhRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyDimension with DIP multiplies by the screen density, so the corners look the same
        // size on every screen.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes shadows; clipping the drawn content needs it.
        setClipToOutline(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
                context.getResources().getDisplayMetrics()));
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // Stores the colour only; it shows the next time the view draws.
        this.borderColor = borderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderColor == 0) return;
        borderPaint.setColor(borderColor);
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width to
        // keep the whole line inside the view; for example, a 6 px stroke is inset 3 px on each
        // side.
        float half = borderPaint.getStrokeWidth() / 2f;
        canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, radius, radius, borderPaint);
    }
}
