/*
 * Stands in for RongCloud IMKit's io.rong.imkit.config.RongConfigCenter (RongCloud IM is not served by any registry here): the kit's settings: features, the conversation list and the conversation screen.
 */
package io.rong.imkit.config;

public final class RongConfigCenter {
    private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();
    private static final ConversationListConfig CONVERSATION_LIST_CONFIG = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    private RongConfigCenter() {
    }

    public static FeatureConfig featureConfig() {
        return FEATURE_CONFIG;
    }

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST_CONFIG;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
