/*
 * Receives the translation of one message text, stores it in the owning list's translations cache,
 * and refreshes the row at the position recorded when the request was made.
 */
package com.miritix.biz.widget.packa;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.loader.ResourceManager;

import app.ui.ToastUtils2;

public final class TranslateCallback implements ValueCallback<String> {
    public final IyhConversationMsgRecyclerView.MessageViewHolder holder;
    public final String text;
    public final int position;

    public TranslateCallback(IyhConversationMsgRecyclerView.MessageViewHolder holder, String text, int position) {
        this.holder = holder;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onReceiveValue(String result) {
        String value = result;
        // A null or empty result removes the in-flight entry, so the next bind of this text
        // requests a translation again; an error toast is also shown.
        if (TextUtils.isEmpty(value)) {
            this.holder.recyclerView.translations.remove(this.text);
            ToastUtils2.showErrorToast(this.holder.recyclerView.context, ResourceManager.INSTANCE.getString("something_error"));
            return;
        }
        this.holder.recyclerView.translations.put(this.text, value);
        // getAdapter is overridden to return the list's own MessageAdapter.
        if(this.holder.recyclerView.getAdapter() != null) {
            this.holder.recyclerView.getAdapter().notifyItemChanged(this.position);
        }
    }
}
