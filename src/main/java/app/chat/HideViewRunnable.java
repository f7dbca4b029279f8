/*
 * A Runnable that sets the given message list view to GONE when it runs, so the view is hidden and
 * also takes up no layout space.
 */
package app.chat;

import android.view.View;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;

public final class HideViewRunnable implements Runnable {
    public final IyhConversationMsgRecyclerView view;

    public HideViewRunnable(IyhConversationMsgRecyclerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
