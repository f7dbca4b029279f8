/*
 * A RecyclerView whose content fades in from the top edge. Each draw renders the list into an
 * offscreen layer and then masks that layer with a vertical gradient. The width and height cached
 * in onSizeChanged bound both the layer and the mask rectangle.
 */
package com.miritix.biz.widget.packb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * IyhFadingRecyclerView 继承自 RecyclerView，实现了一个带有渐变效果的 RecyclerView。这个类重写了 draw 方法，在绘制 RecyclerView 内容之后，使用了一个带有渐变效果的画笔来处理绘制区域
 */
public class IyhFadingRecyclerView extends RecyclerView {
    public Paint fadePaint;
    public int height;
    public int width;

    public IyhFadingRecyclerView(Context context) {
        super(context);
        initPaint(null); // 初始化画笔
    }
    public IyhFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }
    public IyhFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(attrs);
    }

    public final void initPaint(AttributeSet attrs) {
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); // 按源图像的 alpha 值保留目标图像
        // The gradient runs from 0 (fully transparent) at y=0 to -16777216 (opaque black,
        // 0xFF000000) at y=445px. With DST_IN, content keeps only the mask's alpha: invisible at
        // the top, about half at y≈222, and fully visible below 445, where CLAMP holds the last
        // colour.
        fadePaint.setShader(
                new LinearGradient(0.0F, 0.0F, 0.0F, 445.0F, 0, -16777216, Shader.TileMode.CLAMP) // 创建一个线性渐变对象 并设置为渐变着色器
        );
    }

    /**
     * 在 draw 方法中，首先创建一个新的图层，然后调用 super.draw(canvas) 绘制 RecyclerView 的内容。接下来，使用 canvas.drawRect 绘制一个矩形，
     * 矩形的大小与 RecyclerView 的大小相同，并使用之前创建的渐变画笔。最后，调用 canvas.restore() 方法，结束图层的创建，并恢复画布的状态。
     */
    @Override
    public final void draw(Canvas canvas) {
        // 31 is Canvas.ALL_SAVE_FLAG. The layer keeps DST_IN from erasing pixels already drawn
        // beneath this view. Before the first onSizeChanged, width and height are 0 and the layer
        // is empty.
        canvas.saveLayer(0.0F, 0.0F, width, height, null, 31); // 创建一个新图层
        super.draw(canvas);
        canvas.drawRect(0.0F, 0.0F, width, height, fadePaint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.height = height;
        this.width = width;
    }

    public void setSpanPixel(int spanPixel) {
    }

}
