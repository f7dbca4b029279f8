/*
 * Stands in for RongCloud IMKit's io.rong.imkit.GlideKitImageEngine (RongCloud IM is not served by any registry here): the default image engine: Glide loads portraits, cropped to circles.
 */
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine implements KitImageEngine {
    @Override
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    @Override
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }
}
