/*
 * A Glide target that puts a loaded drawable into the calling screen's avatar view. It skips the
 * drawable when the view's activity is null or already finished, so a load that completes late
 * does not touch a closed screen.
 */
package app.match.callbacks;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.call.calling.mvp.NewCallingView;

public final class AvatarImageTarget extends CustomTarget<Drawable> {
    public final NewCallingView view;

    @Override
    public final void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        BaseAty baseAty = view.activity;
        if (baseAty == null || baseAty.atyIsFinished())
            return;
        NewCallingView newCallingView = view;
        newCallingView.avatarView.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
    }

    public AvatarImageTarget(NewCallingView view) {
        super();
        this.view = view;
    }
}
