package app.hyperlink;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import imageload.ImageOptions;
import imageload.style.PortraitTransform;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class GlideImageEngine extends GlideKitImageEngine {
    public final PortraitTransform portraitOptions = new PortraitTransform();

    @Override
    public final void loadConversationListPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView img, Conversation conversation) {
        com.bumptech.glide.Glide.with(context).load(url).apply(ImageOptions.from(this.portraitOptions)).into(img);
    }

    @Override
    public final void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView iv, Message message) {
        com.bumptech.glide.Glide.with(context).load(url).apply(ImageOptions.from(this.portraitOptions)).into(iv);
    }
}
