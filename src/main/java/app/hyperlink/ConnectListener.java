/*
 * Receives the result of the IM connection attempt. On success it turns on the unread-message
 * icon, turns off the new-message icon and pins the strategy's top official conversations, using
 * the manager's shared result callback for each pin. Errors and database-open events have no
 * visible effect.
 */
package app.hyperlink;

import android.text.TextUtils;

import app.account.AccountManager;
import app.config.StrategyManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ConnectListener extends RongIMClient.ConnectCallback {
    public final ChatManager chatManager;

    public ConnectListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(String userId) {
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().enableNewComingMessageIcon(false);
        // A null list or a review-package build skips pinning entirely.
        List<String> typeToNoSurface = StrategyManager.Holder.instance.getStrategy().getTopOfficialUserIds();
        if (typeToNoSurface != null && !StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            Iterator<String> iterator = typeToNoSurface.iterator();

            // pin official accounts to the top, except the current user
            while (iterator.hasNext()) {
                String id = (String)iterator.next();
                // The current user's own id is compared on each pass, so it is never pinned even
                // if listed.
                boolean notSelf = !TextUtils.equals(id, AccountManager.getUserId2());

                if (notSelf && !TextUtils.isEmpty(id)) {
                    // Pins a PRIVATE conversation; the shared callback ignores the outcome, so a
                    // failed pin goes unreported.
                    RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, id, true, true, chatManager.resultCallback);
                }
            }

        }
    }

    @Override
    public final void onError(RongIMClient.ConnectionErrorCode code) {
        // Converts the code to a string and discards it; no retry or user message follows a failed
        // connection.
        Objects.toString(code);
    }

    @Override
    public final void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
    }
}
