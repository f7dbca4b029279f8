/*
 * A long-click listener for a message row. Returning false leaves the event unconsumed, so the
 * view can still deliver a normal click when the touch is released.
 */
package app.chat;

import android.view.View;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final IyhConversationMsgRecyclerView.MessageViewHolder holder;

    public MessageLongClickListener(IyhConversationMsgRecyclerView.MessageViewHolder holder, int position, IyhConversationMsgRecyclerView.Message2 item) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
