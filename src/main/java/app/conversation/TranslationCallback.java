/*
 * Receives the translation service's result and shows it in the translation row of the message
 * view it was created for.
 */
package app.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.ui.ToastUtils2;

import com.miritix.base.App;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import io.rong.imkit.widget.adapter.ViewHolder;

public final class TranslationCallback implements ValueCallback {
    public TranslationCallback(ViewHolder viewHolder, App context) {
        this.holder = viewHolder;
        this.context = context;
    }

    @Override 
    public final void onReceiveValue(Object result) {
        String translation = (String) result;
        // A null or empty result counts as a failure: the row is hidden, its text is cleared so a
        // reused holder shows nothing stale, and an error toast is shown.
        if (TextUtils.isEmpty(translation)) {
            this.holder.setVisible(R.id.translation_container, false);
            this.holder.setText(R.id.translation_message, "");
            ToastUtils2.showErrorToast(this.context, ResourceManager.INSTANCE.getString("something_error"));
            return;
        }
        // On success the row is made visible again, since binding hid it before the request.
        this.holder.setVisible(R.id.translation_container, true);
        this.holder.setText(R.id.translation_message, translation);
    }

    public final Context context;
    public final ViewHolder holder;
}
