/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGADrawable (SVGAPlayer is not served by any
 * registry here): draws one frame of a movie: each sprite's image in its box, moved by its transform and
 * faded by its alpha, with the movie fitted into the bounds as scaleType says. Vector shapes, clip paths
 * and mattes are not drawn.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.SpriteEntity;
import com.opensource.svgaplayer.proto.Transform;

/**
 * Fits the movie's width and height into the bounds with one matrix picked by scaleType, then
 * draws each sprite's bitmap for the current frame into its layout box under that matrix combined
 * with the frame's own transform, at the frame's alpha; sprites with no image, a matte key, too
 * few frames, no layout or zero alpha are skipped.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int currentFrame;
    private boolean cleared;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix frameMatrix = new Matrix();

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setAntiAlias(videoItem.isAntiAlias());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType == null ? ImageView.ScaleType.FIT_CENTER : scaleType;
        invalidateSelf();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (frame != currentFrame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    /** A cleared drawable draws nothing until a frame is set again. */
    public void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.getVideoWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.getVideoHeight();
    }

    private void fit(Rect bounds) {
        matrix.reset();
        float vw = videoItem.getVideoWidth();
        float vh = videoItem.getVideoHeight();
        if (vw <= 0 || vh <= 0 || bounds.isEmpty()) {
            return;
        }
        float sx = bounds.width() / vw;
        float sy = bounds.height() / vh;
        switch (scaleType) {
            case FIT_XY:
                matrix.setScale(sx, sy);
                matrix.postTranslate(bounds.left, bounds.top);
                return;
            case CENTER:
                matrix.setTranslate(bounds.left + (bounds.width() - vw) / 2f, bounds.top + (bounds.height() - vh) / 2f);
                return;
            case CENTER_CROP: {
                float s = Math.max(sx, sy);
                matrix.setScale(s, s);
                matrix.postTranslate(bounds.left + (bounds.width() - vw * s) / 2f, bounds.top + (bounds.height() - vh * s) / 2f);
                return;
            }
            case FIT_START:
            case FIT_END:
            case FIT_CENTER:
            case CENTER_INSIDE:
            default: {
                float s = Math.min(sx, sy);
                if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                    s = Math.min(s, 1f);
                }
                float dx = bounds.width() - vw * s;
                float dy = bounds.height() - vh * s;
                float f = scaleType == ImageView.ScaleType.FIT_START ? 0f : scaleType == ImageView.ScaleType.FIT_END ? 1f : 0.5f;
                matrix.setScale(s, s);
                matrix.postTranslate(bounds.left + dx * f, bounds.top + dy * f);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        fit(getBounds());
        RectF dst = new RectF();
        for (SpriteEntity sprite : videoItem.getSprites()) {
            String key = sprite.imageKey;
            if (key == null || key.endsWith(".matte") || currentFrame >= sprite.frames.size()) {
                continue;
            }
            Bitmap bitmap = videoItem.getImages().get(key);
            FrameEntity frame = sprite.frames.get(currentFrame);
            float alpha = frame.alpha == null ? 0f : frame.alpha;
            if (bitmap == null || alpha <= 0f || frame.layout == null) {
                continue;
            }
            frameMatrix.set(matrix);
            Transform t = frame.transform;
            if (t != null) {
                Matrix m = new Matrix();
                m.setValues(new float[]{
                        t.a == null ? 1f : t.a, t.c == null ? 0f : t.c, t.tx == null ? 0f : t.tx,
                        t.b == null ? 0f : t.b, t.d == null ? 1f : t.d, t.ty == null ? 0f : t.ty,
                        0f, 0f, 1f});
                frameMatrix.preConcat(m);
            }
            float x = frame.layout.x == null ? 0f : frame.layout.x;
            float y = frame.layout.y == null ? 0f : frame.layout.y;
            float w = frame.layout.width == null ? bitmap.getWidth() : frame.layout.width;
            float h = frame.layout.height == null ? bitmap.getHeight() : frame.layout.height;
            dst.set(x, y, x + w, y + h);
            canvas.save();
            canvas.concat(frameMatrix);
            paint.setAlpha((int) (Math.min(alpha, 1f) * 255));
            canvas.drawBitmap(bitmap, null, dst, paint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
