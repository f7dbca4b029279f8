package chat;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;
import com.ov.network.biz.entity.CommonBean;

import io.reactivex.functions.Consumer;

/**
 * Tag 0: a chat message received in a call is added to the in-call message list, on the main
 * thread, as a translatable message of its sender; its timestamp is its id, so a message that
 * arrives by both the socket and the chat service is listed once. Other values on the channel
 * (recharge signals) are not for the list.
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
        if (!(event instanceof CommonBean.IyhVideoChatMessage)) {
            return;
        }
        CommonBean.IyhVideoChatMessage message = (CommonBean.IyhVideoChatMessage) event;
        view.post(() -> view.addMessage(new IyhConversationMsgRecyclerView.Message2(
                message.getFromUserId(), true, message.getContent(), message.getTimestamp())));
    }
}
