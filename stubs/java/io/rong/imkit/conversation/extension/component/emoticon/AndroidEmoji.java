/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji (RongCloud IM is not served by any registry here): makes text with emoji ready to show; the platform draws the emoji themselves.
 */
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

public final class AndroidEmoji {
    private AndroidEmoji() {
    }

    public static CharSequence ensure(String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
