/*
 * Click handler for the tap-to-translate link under a received text message. It hides the link and
 * starts a translation of that message's text, and the result appears on the same holder.
 */
package app.conversation;

import android.view.View;

import com.miritix.base.App;
import com.ixrorex.chat.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.message.TextMessage;

public final class TranslateClickListener implements View.OnClickListener {
    public TranslateClickListener(TextTranslationProvider textTranslationProvider, ViewHolder viewHolder, TextMessage textMessage, UiMessage uiMessage) {
        this.provider = textTranslationProvider;
        this.holder = viewHolder;
        this.textMessage = textMessage;
        this.uiMessage = uiMessage;
    }

    @Override 
    public final void onClick(View view) {
        this.holder.setVisible(R.id.translation_switcher_container, false);
        // String.valueOf turns null content into "null", which is not empty, so a request is still
        // sent.
        TextTranslationProvider.translate(App.instance, String.valueOf(this.textMessage.getContent()), this.holder, this.uiMessage.getSenderUserId());
    }

    public final TextTranslationProvider provider;
    public final ViewHolder holder;
    public final TextMessage textMessage;
    public final UiMessage uiMessage;
}
