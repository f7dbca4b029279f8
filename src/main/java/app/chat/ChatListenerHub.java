package app.chat;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.thread.ThreadPool;

/**
 * Tells the screens that show the user's coin balance when it changes. Listeners are added and
 * removed under the hub's lock; they are called on the main thread.
 */
public final class ChatListenerHub {

    /** Gets the user's new coin balance. */
    public interface ChatListener {
        void onCountChanged(int count);
    }

    public static final class Holder {
        public static final ChatListenerHub INSTANCE = new ChatListenerHub();
        public static final ChatListenerHub instance = INSTANCE;
    }

    public static final class ChatListenerHolder {
        public static final ChatListenerHub INSTANCE = Holder.INSTANCE;
        public static final ChatListenerHub instance = INSTANCE;
    }

    public final ArrayList<ChatListener> listeners = new ArrayList<>();

    public synchronized void register(ChatListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(ChatListener listener) {
        register(listener);
    }

    /** Hands the server's balance to every listener once coins were given (the welcome coins). */
    public void release() {
        refresh();
    }

    /** Keeps the new balance in the account and gives it to every listener. */
    public void updateCoins(int coins) {
        final ArrayList<ChatListener> targets;
        synchronized (this) {
            if (AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null) {
                AccountManager.accountInfo.getUserInfo().setAvailableCoins(coins);
            }
            targets = new ArrayList<>(listeners);
        }
        ThreadPool.getInstance().execute(() -> {
            for (ChatListener listener : targets) {
                listener.onCountChanged(coins);
            }
        });
    }

    /** Reloads the user's info and, when that works, hands out its coin balance. */
    public void refresh() {
        AccountManager.refreshUserInfo(value -> {
            if (Boolean.TRUE.equals(value)) {
                updateCoins(AccountManager.getAvailableCoins2());
            }
        }, false);
    }

    public void sendRefreshTime1sLater() {
        ThreadPool.getInstance().schedule(this::refresh, 1, TimeUnit.SECONDS);
    }

    /** A balance pushed by the server during a call. */
    public void onCallEvent(Integer coins) {
        if (coins != null) {
            updateCoins(coins);
        }
    }
}
