/*
 * Glide target for a video item's cover: the loaded drawable's bitmap is passed through
 * BitmapUtil.transform and shown. Unlike BitmapDrawableTarget, it shows no lock icon.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import bitmap.BitmapUtil;

public final class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final VideoMediaAdapter.VideoMediaHolder holder;
    public final Context context;

    public BitmapTarget(VideoMediaAdapter.VideoMediaHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // Works only when Glide delivers a BitmapDrawable; other Drawable types make this cast
        // throw.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        this.holder.coverImage.setImageBitmap(BitmapUtil.transform(this.context, bitmap));
    }

    /**
     * Nothing is reset on clear, so the cover keeps its image.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
