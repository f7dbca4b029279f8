/*
 * Stands in for RongCloud IMKit's io.rong.imkit.config.DataProcessor (RongCloud IM is not served by any registry here): chooses which conversations the list shows.
 */
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface DataProcessor<T> {
    /** The conversation types the list loads. */
    Conversation.ConversationType[] supportedTypes();

    /** The conversations to show, from those loaded. */
    List<T> filtered(List<T> data);

    /** Whether all conversations of the type are shown as one row. */
    boolean isGathered(Conversation.ConversationType type);
}
