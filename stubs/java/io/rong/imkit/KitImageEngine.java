/*
 * Stands in for RongCloud IMKit's io.rong.imkit.KitImageEngine (RongCloud IM is not served by any registry here): loads the portraits of the kit's lists.
 */
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface KitImageEngine {
    void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation);

    void loadConversationPortrait(Context context, String url, ImageView imageView, Message message);
}
