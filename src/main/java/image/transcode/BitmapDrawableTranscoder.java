/*
 * Glide transcoder that turns a decoded Bitmap resource into a BitmapDrawable resource bound to
 * the given Resources.
 */
package image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                              @NonNull Options options) {
        // Wraps the bitmap resource, together with `resources`, in Glide's
        // LazyBitmapDrawableResource. A null input returns null instead of throwing.
        return toTranscode == null ? null : LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
