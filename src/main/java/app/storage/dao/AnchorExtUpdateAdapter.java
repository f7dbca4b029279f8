/*
 * Room update adapter that rewrites both columns of the anchor_ext row matched by userId; with OR
 * REPLACE, a row that would conflict with the new values on a uniqueness constraint is deleted
 * first.
 */
package app.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

public final class AnchorExtUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatUser> {
    public AnchorExtUpdateAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `anchor_ext` SET `userId` = ?,`value` = ? WHERE `userId` = ?";
    }

    /**
     * Positions 1 and 2 take the same values as AnchorExtInsertAdapter (userName goes into value).
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, ChatUser value) {
        if (value.userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.userId);
        }
        if (value.userName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.userName);
        }
        // Position 3 is the WHERE key and gets the same userId as position 1, so a row is
        // rewritten in place and never moved to another userId; a null userId matches no row.
        if (value.userId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.userId);
        }
    }
}
