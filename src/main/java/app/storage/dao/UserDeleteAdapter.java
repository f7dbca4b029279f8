/*
 * Room deletion adapter that removes the user row whose userId equals the record's userId; the
 * other fields play no part.
 */
package app.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter<UserRecord> {
    public UserDeleteAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, UserRecord value) {
        // A null userId binds NULL, which matches no row, so nothing is deleted.
        if (value.userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.userId);
        }
    }
}
