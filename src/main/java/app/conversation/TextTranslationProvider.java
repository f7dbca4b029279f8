/*
 * Renders text chat messages in a custom layout and adds an optional translation row under
 * received ones. The message list uses isMessageViewType to pick this provider,
 * onCreateMessageContentViewHolder to inflate the view and bindMessageContentViewHolder for each
 * item. Binding checks three things in turn: a remote-config switch, a shared translation cache
 * keyed by the MD5 of the text, and a global auto-translate preference. Together they decide
 * whether to show a cached translation, translate at once or show a tap-to-translate link.
 * translate logs analytics events and passes the text to the translation service, and a
 * TranslationCallback writes the result into the same holder.
 */
package app.conversation;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.android.billingclient.api.m0_2;
import com.miritix.base.App;
import com.ixrorex.chat.R;
import com.ov.base.log.TranslationEvent;

import translation.TranslationService;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MD5;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import app.upload.PreferencesHelper;
import app.account.OfficialUserIds;
import app.cache.TranslationCache;
import app.loader.ResourceManager;
import remoteconfig.RemoteConfig;

public final class TextTranslationProvider extends BaseMessageItemProvider {
    @Override 
    public final Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        TextMessage text = (TextMessage) messageContent;
        if (text != null) {
            if (text.isDestruct()) {
                return new SpannableString(context.getString(com.ixrorex.chat.R.string.rc_message_content_burn));
            }
            String content = text.getContent();
            if (content != null) {
                if (content.length() > 100) {
                    content = content.substring(0, 100);
                }
                return new SpannableString(AndroidEmoji.ensure(content));
            }
        }
        return null;
    }

    @Override 
    public final boolean isMessageViewType(MessageContent data) {
        // Self-destructing text messages are left out here, so this provider never renders them.
        return data instanceof TextMessage && !data.isDestruct();
    }

    @Override 
    public final ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(com.ixrorex.chat.R.layout.view_tt_mg, parent, false));
    }

    @Override 
    public final void bindMessageContentViewHolder(ViewHolder holder, ViewHolder childHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        TextMessage textMessage = (TextMessage) messageContent;
        // Both the text and the translation row are hidden before any branching, so a reused
        // holder does not keep a translation from the item it showed before.
        holder.setVisible(R.id.message, false);
        holder.setVisible(com.ixrorex.chat.R.id.translation_container, false);
        ResourceManager resources = ResourceManager.INSTANCE;
        holder.setImageDrawable(com.ixrorex.chat.R.id.translation_logo, resources.loadImage(holder.getContext(), "iyh_ic_google_translation.png"));
        ((TextView) holder.getView(com.ixrorex.chat.R.id.translation_switcher)).setText(Html.fromHtml("<u>" + resources.getString("click_to_translate") + "</u>"));
        // Sent messages never offer translation: both the translation row and the link stay
        // hidden.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.setBackgroundRes(com.ixrorex.chat.R.id.container, com.ixrorex.chat.R.drawable.rc_ic_bubble_right);
            holder.setVisible(com.ixrorex.chat.R.id.translation_container, false);
            holder.setVisible(com.ixrorex.chat.R.id.translation_switcher_container, false);
        } else {
            holder.setBackgroundRes(com.ixrorex.chat.R.id.container, com.ixrorex.chat.R.drawable.rc_ic_bubble_left);
            App app = App.instance;
            // The config value defaults to "1", so translation stays on unless remote config
            // returns some other value.
            if ("1".equals(RemoteConfig.RemoteConfigHolder.instance.getString("im_google_translation_enable", "1"))) {
                // cached translations are keyed by the MD5 of the message text
                String encrypt = MD5.encrypt(String.valueOf(textMessage.getContent()));
                // On a cache hit the stored translation is shown straight away and the service is
                // not called.
                if (TranslationCache.translations.containsKey(encrypt)) {
                    holder.setVisible(com.ixrorex.chat.R.id.translation_switcher_container, false);
                    holder.setVisible(com.ixrorex.chat.R.id.translation_container, true);
                    holder.setText(com.ixrorex.chat.R.id.translation_message, TranslationCache.translations.get(encrypt));
                } else {
                    // The auto-translate preference defaults to false. When it is on, translation
                    // starts during binding and the link stays hidden.
                    if (PreferencesHelper.getGlobalPreferences(App.instance).getBoolean("gg_translation_auto", false)) {
                        holder.setVisible(com.ixrorex.chat.R.id.translation_switcher_container, false);
                        translate(App.instance, String.valueOf(textMessage.getContent()), holder, uiMessage.getSenderUserId());
                    } else {
                        // Otherwise the link is shown, and a tap on it hides the link and calls
                        // translate with this message's text.
                        holder.setVisible(com.ixrorex.chat.R.id.translation_switcher_container, true);
                        holder.setOnClickListener(com.ixrorex.chat.R.id.translation_switcher_container, new TranslateClickListener(this, holder, textMessage, uiMessage));
                    }
                }
            }
        }
        // The original text is shown last on every path, whatever the direction or translation
        // state.
        holder.setVisible(R.id.message, true);
        holder.setText(R.id.message, textMessage.getContent());
    }

    @Override 
    public final boolean showBubble() {
        // Returns false because bind sets the left or right bubble background on the container
        // itself.
        return false;
    }

    @Override 
    public final boolean onItemClick(ViewHolder viewHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        return false;
    }

    /**
     * Returns without logging or sending a request when the text is null or empty. auto_tran
     * records 1 when the auto-translate preference is off and 0 when it is on. Every call logs a
     * "Translate" event with the text length. A "TranslateBegin" event with the target language is
     * logged only for senders that OfficialUserIds does not report as official. The request itself
     * is sent for every sender.
     */
    public static void translate(App app, String text, ViewHolder viewHolder, String senderId) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TranslationEvent translationEvent = new TranslationEvent("Translate", "im");
        translationEvent.setText_size(text.length());
        TranslationService transaction = TranslationService.Holder.INSTANCE;
        translationEvent.setAuto_tran(!PreferencesHelper.getGlobalPreferences(App.instance).getBoolean("gg_translation_auto", false) ? 1 : 0);
        KeepAliveStrategy.log(EventType.TranslateEvent, translationEvent);
        String targetLang = m0_2.a();
        if (!OfficialUserIds.isOfficialUser(senderId)) {
            TranslationEvent translationEvent2 = new TranslationEvent("TranslateBegin", "im");
            translationEvent2.setTarget_lang(targetLang);
            KeepAliveStrategy.log(EventType.TranslateEvent, translationEvent2);
        }
        // The result goes to a TranslationCallback bound to this holder, which shows the
        // translation or, on an empty result, hides the row and shows an error toast.
        transaction.translate(new TranslationCallback(viewHolder, app), text);
    }
}
