/*
 * Converts a Drawable resource to bytes by type. Bitmap drawables are wrapped as a pooled Bitmap
 * resource and handed to the bitmap encoder. GIF drawables are passed whole to the GIF transcoder,
 * and any other drawable yields no result. The three fields are set once in the constructor and
 * only read afterwards.
 */
package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.drawable.BitmapDrawable}s
 * into byte arrays using a {@link image.transcode.BitmapToBytesTranscoder} to convert the underlying
 * {@link android.graphics.Bitmap} contained by the {@link android.graphics.drawable.BitmapDrawable}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Pool that the temporary Bitmap resource returns its bitmap to when it is recycled.
     */
    public final BitmapPool bitmapPool;
    /**
     * Typed as the interface, but the constructor only accepts BitmapToBytesTranscoder, which
     * recycles the resource it encodes.
     */
    public final ResourceTranscoder<Bitmap, byte[]> bitmapToBytes;
    public final ResourceTranscoder<GifDrawable, byte[]> gifToBytes;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull BitmapToBytesTranscoder bitmapToBytes,
            @NonNull GifDrawableBytesTranscoder gifToBytes) {
        this.bitmapPool = bitmapPool;
        this.bitmapToBytes = bitmapToBytes;
        this.gifToBytes = gifToBytes;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                      @NonNull Options options) {
        // The input resource itself is never recycled here; only the Bitmap wrapper built below
        // may be.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Because the bitmap encoder recycles this wrapper, the drawable's bitmap is put into
            // `bitmapPool` once it has been encoded.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapToBytes.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The instanceof check above makes the cast through the raw Resource type sound. The
            // original resource is passed on so the GIF transcoder reads the GIF's own data.
            return gifToBytes.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        } else {
            // Drawables of any other type, such as colour or vector drawables, produce null rather
            // than an exception.
            return null;
        }
    }
}
