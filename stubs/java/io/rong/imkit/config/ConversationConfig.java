/*
 * Stands in for RongCloud IMKit's io.rong.imkit.config.ConversationConfig (RongCloud IM is not served by any registry here): the conversation screen's settings: the providers that show each kind of message, in order (text first); a message no provider takes is shown by its type name.
 */
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
    private final List<IMessageProvider<?>> providers = new ArrayList<>();
    private final UnknownMessageItemProvider unknownProvider = new UnknownMessageItemProvider();

    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
    }

    public void addMessageProvider(IMessageProvider<?> provider) {
        providers.add(provider);
    }

    /** Puts provider in the place of the one of class oldClass (or adds it when there is none). */
    public void replaceMessageProvider(Class<?> oldClass, IMessageProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<IMessageProvider<?>> getMessageProviders() {
        return providers;
    }

    /** The view type of a content: its provider's index, or the number of providers for the fallback. */
    public int getViewType(MessageContent content) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isMessageViewType(content)) {
                return i;
            }
        }
        return providers.size();
    }

    public IMessageProvider<?> getProvider(int viewType) {
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : unknownProvider;
    }

    /** The one-line summary of a content, as its provider makes it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        if (content == null) {
            return null;
        }
        IMessageProvider provider = getProvider(getViewType(content));
        return provider.getSummarySpannable(context, content);
    }
}
