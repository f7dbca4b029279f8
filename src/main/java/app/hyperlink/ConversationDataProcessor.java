/*
 * Configures the conversation list data source so that it shows only SYSTEM and PRIVATE
 * conversations; the filter and gathering overrides pass straight through to the base behaviour.
 */
package app.hyperlink;

import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imlib.model.Conversation;

import java.util.List;

public final class ConversationDataProcessor extends BaseDataProcessor<Conversation> {
    @Override
    public Conversation.ConversationType[] supportedTypes() {
        // Any other conversation type, such as group chats, is left out of the list.
        return new Conversation.ConversationType[]{Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PRIVATE};
    }

    @Override
    public List<Conversation> filtered(List<Conversation> list) {
        return super.filtered(list);
    }

    @Override
    public boolean isGathered(Conversation.ConversationType conversationType) {
        return super.isGathered(conversationType);
    }
}
