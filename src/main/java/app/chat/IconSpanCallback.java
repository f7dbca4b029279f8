/*
 * Takes a loaded Drawable, for example one from IconLoader, and appends it to the message row's
 * content view as an inline image that covers the given text.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.webkit.ValueCallback;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;

import app.ui.report.DrawableSpan;

public final class IconSpanCallback implements ValueCallback {
    public final String text;
    public final IyhConversationMsgRecyclerView.MessageViewHolder holder;

    public IconSpanCallback(IyhConversationMsgRecyclerView.MessageViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The value must be a non-null Drawable, or the cast or setBounds fails.
        Drawable drawable = (Drawable) value;
        SpannableString string = new SpannableString(text);
        // The span is always 70x70, whatever size was fetched.
        drawable.setBounds(0, 0, 70, 70);
        // the whole text is replaced by the icon
        string.setSpan(new DrawableSpan(drawable), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds after the existing content, so each call adds one more icon.
        holder.contentView.append(string);
    }
}
