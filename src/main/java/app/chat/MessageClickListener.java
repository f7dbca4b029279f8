/*
 * A click listener for a message row. It keeps the holder, ignores the position and item, and does
 * nothing on click.
 */
package app.chat;

import android.view.View;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;

public final class MessageClickListener implements View.OnClickListener {
    public final IyhConversationMsgRecyclerView.MessageViewHolder holder;

    public MessageClickListener(IyhConversationMsgRecyclerView.MessageViewHolder holder, int position, IyhConversationMsgRecyclerView.Message2 item) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
