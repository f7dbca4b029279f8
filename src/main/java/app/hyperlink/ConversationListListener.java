/*
 * Reacts to touches in the conversation list, using the shared manager, account id, remote config
 * and strategy lists. Ordinary clicks keep the default behaviour. A portrait click opens the
 * target's detail through ChatManager.sendCommand. Both long-press handlers use the same rule to
 * decide whether the event counts as handled.
 */
package app.hyperlink;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.AccountManager;
import app.config.StrategyManager;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;
import remoteconfig.RemoteConfig;

public final class ConversationListListener implements ConversationListBehaviorListener {
    public final ChatManager chatManager;

    public ConversationListListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final boolean onConversationClick(Context context, View view, BaseUiConversation conversation) {
        // false keeps the list's default handling of a click.
        return false;
    }

    @Override
    public final boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation) {
        // The target id comes from the wrapped core conversation.
        String targetId = conversation.mCore.getTargetId();
        if (!TextUtils.isEmpty(targetId) && !TextUtils.equals(targetId, AccountManager.getUserId2()) && !TextUtils.equals(targetId, RemoteConfig.RemoteConfigHolder.instance.getString("rc-system-id", ""))) {
            // For an ordinary target, true needs all three: the id is in the top official list, it
            // is in the review blacklist, and it is not in the official blacklist. Any other id
            // returns false and keeps the default long-press handling.
            return StrategyManager.Holder.instance.getStrategy().getTopOfficialUserIds().contains(targetId)
                && StrategyManager.Holder.instance.getStrategy().getReviewOfficialBlacklistUserIds().contains(targetId)
                && !StrategyManager.Holder.instance.getStrategy().getOfficialBlacklistUserIds().contains(targetId);
        } else {
            // Empty, self or system targets always return true, so the event counts as handled.
            return true;
        }
    }

    @Override
    public final boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
        // 602 is passed through as the detail type; the target filtering happens inside
        // sendCommand.
        ChatManager.sendCommand(this.chatManager, targetId, 602);
        // Returns true even when sendCommand opens nothing because the target was filtered out.
        return true;
    }

    @Override
    public final boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId) {
        if (!TextUtils.isEmpty(targetId) && !TextUtils.equals(targetId, AccountManager.getUserId2()) && !TextUtils.equals(targetId, RemoteConfig.RemoteConfigHolder.instance.getString("rc-system-id", ""))) {
            // The same three-list rule as for a long press on the whole conversation.
            return StrategyManager.Holder.instance.getStrategy().getTopOfficialUserIds().contains(targetId)
                && StrategyManager.Holder.instance.getStrategy().getReviewOfficialBlacklistUserIds().contains(targetId)
                && !StrategyManager.Holder.instance.getStrategy().getOfficialBlacklistUserIds().contains(targetId);
        } else {
            return true;
        }
    }
}
