/*
 * Stands in for RongCloud IMKit's io.rong.imkit.config.ConversationListConfig (RongCloud IM is not served by any registry here): the conversation list's settings: its data processor and its row providers (private conversations, then any other).
 */
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> dataProcessor = new BaseDataProcessor<>();
    private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();

    ConversationListConfig() {
        providerManager.addProvider(new PrivateConversationProvider());
        providerManager.addProvider(new BaseConversationProvider());
    }

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        if (processor != null) {
            dataProcessor = processor;
        }
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return providerManager;
    }
}
