package chat;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;

import io.reactivex.functions.Consumer;

/**
 * Tag 0: a change that the in-call message list shows (such as a translation setting) redraws the list.
 */
public final class ConversationEventConsumer implements Consumer<Object> {
    public final IyhConversationMsgRecyclerView view;
    public final int tag;

    public ConversationEventConsumer(IyhConversationMsgRecyclerView view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void accept(Object event) {
        view.post(() -> view.getAdapter().notifyDataSetChanged());
    }
}
