/*
 * Loads conversation-list and chat portraits with Glide, applying a single circle-crop transform
 * held by the engine, so both kinds of avatar render round.
 */
package app.hyperlink;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import image.ImageOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class GlideImageEngine extends GlideKitImageEngine {
    /**
     * One CircleCrop instance is reused by both loaders.
     */
    public final CircleCrop portraitOptions = new CircleCrop();

    @Override
    public final void loadConversationListPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView img, Conversation conversation) {
        // Glide is bound to the given context, so the load follows that context's lifecycle.
        com.bumptech.glide.Glide.with(context).load(url).apply(ImageOptions.withTransform(this.portraitOptions)).into(img);
    }

    @Override
    public final void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView iv, Message message) {
        com.bumptech.glide.Glide.with(context).load(url).apply(ImageOptions.withTransform(this.portraitOptions)).into(iv);
    }
}
