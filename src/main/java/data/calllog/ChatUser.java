/*
 * Holds a chat user's identifier, declared non-null, and a display name.
 */
package data.calllog;

import androidx.annotation.NonNull;

public final class ChatUser {
    @NonNull
    public String userId;

    public String userName;
}
