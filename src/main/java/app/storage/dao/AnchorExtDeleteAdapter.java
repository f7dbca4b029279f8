/*
 * Room deletion adapter that removes the anchor_ext row whose userId equals the entity's userId.
 */
package app.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

public final class AnchorExtDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChatUser> {
    public AnchorExtDeleteAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `anchor_ext` WHERE `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ChatUser value) {
        // A null userId binds NULL, and `userId` = NULL matches no row, so nothing is deleted.
        if (value.userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.userId);
        }
    }
}
