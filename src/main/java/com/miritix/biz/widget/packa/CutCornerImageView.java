package com.miritix.biz.widget.packa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a rectangle with rounded corners (12dp), as the offer cards show their images.
 */
public class CutCornerImageView extends AppCompatImageView {
    protected final Path clipPath = new Path();
    protected final RectF bounds = new RectF();
    protected final float radius;

    public CutCornerImageView(Context context) {
        this(context, null);
    }

    public CutCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Radii of the corners, clockwise from the top left, two values each.
     */
    protected float[] cornerRadii() {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii(), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
