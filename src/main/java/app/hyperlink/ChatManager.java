/*
 * Holds a set of chat state flags and the last user id, all starting false or empty, and exposes
 * one shared instance through a nested holder. Building an instance registers a consumer with the
 * blocked-users observer. The static sendCommand opens a detail page for a conversation target,
 * and the conversation-list listener calls it on portrait clicks.
 */
package app.hyperlink;

import android.text.TextUtils;

import app.account.AccountManager;
import app.payresult.DetailHelper;
import app.event.BlockedUsers;
import gametab.DispatchConsumer;
import remoteconfig.RemoteConfig;

public final class ChatManager {
    public boolean ready;
    public boolean connected;
    public boolean syncing;
    public boolean hasUnread;
    public boolean muted;
    public boolean paused;
    public boolean foreground;
    public boolean notified;
    public String lastUserId;
    /**
     * Shared by ConnectListener as the callback for each pin-to-top request.
     */
    public final NoOpResultCallback resultCallback;
    public static final class ChatManagerHolder {
        /**
         * Built the first time the holder class is loaded, so every caller of instance sees the
         * same object.
         */
        public static final ChatManager instance = new ChatManager();
    }
    public ChatManager() {
        this.resultCallback = new NoOpResultCallback();
        this.ready = false;
        this.connected = false;
        this.syncing = false;
        this.hasUnread = false;
        this.muted = false;
        this.paused = false;
        this.foreground = false;
        this.notified = false;
        this.lastUserId = "";
        // Registers this object with BlockedUsers during construction, so any update delivered
        // there may reach a manager that is still being built.
        BlockedUsers.INSTANCE.observe(new DispatchConsumer(this, 1));
    }

    /**
     * The detail page opens only when targetId is non-empty, is not the current user's id, and is
     * not the "rc-system-id" remote-config value (default empty); otherwise nothing happens.
     */
    public static void sendCommand(ChatManager chatManager, String targetId, int type) {
        if (!TextUtils.isEmpty(targetId) && !TextUtils.equals(targetId, AccountManager.getUserId2()) && !TextUtils.equals(targetId, RemoteConfig.RemoteConfigHolder.instance.getString("rc-system-id", ""))) {
            DetailHelper.openDetail(type, targetId);
        }
    }
}
