/*
 * Glide target for an image item's cover. When the drawable arrives, it reveals the lock icon and
 * shows a copy produced by BitmapUtil.transform.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import bitmap.BitmapUtil;

public final class BitmapDrawableTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final ImageMediaAdapter.ImageMediaHolder holder;
    public final Context context;

    public BitmapDrawableTarget(ImageMediaAdapter.ImageMediaHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        this.holder.lockIcon.setVisibility(View.VISIBLE);
        Context ctx = this.context;

        // The cast requires Glide to deliver a BitmapDrawable; any other Drawable subclass throws
        // ClassCastException here.
        this.holder.coverImage.setImageBitmap(BitmapUtil.transform(ctx, ((BitmapDrawable) drawable).getBitmap()));
    }

    /**
     * Left empty, so the cover keeps its last bitmap after the request is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
