/*
 * Stores a ChatUser in anchor_ext and reads its value by userId.
 */
package app.storage.dao;

import data.calllog.ChatUser;

public interface AnchorExtDao {
    void insert(ChatUser chatUser);

    String getValue(String userId);
}
