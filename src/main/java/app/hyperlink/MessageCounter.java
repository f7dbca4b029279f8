package app.hyperlink;

import app.event.BlockedUsers;

/**
 * Counters of the chat: the sequence that numbers the command messages the app sends, and the
 * number of unread private messages.
 */
public final class MessageCounter {

    public static final class Holder {
        public static final MessageCounter INSTANCE = new MessageCounter();
    }

    /** Numbers the command messages sent; each one takes the next value. */
    public int sequence;

    /** The unread private messages, as the chat reports them on the tab badge channel. */
    public static final class UnreadCounter {
        public static final UnreadCounter instance = new UnreadCounter();

        public int count;
        /** Set once the chat client has been set up. */
        public boolean checked;

        private UnreadCounter() {
            BlockedUsers.tabBadge.subscribe(value -> {
                if (value instanceof Integer) {
                    count = (Integer) value;
                }
            });
        }
    }
}
