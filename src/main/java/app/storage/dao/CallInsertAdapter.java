/*
 * Room insertion adapter that binds the eight fields of a CallLogEntity, in column order, into an
 * INSERT OR REPLACE on calls.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;

import com.miritix.biz.room.BizDatabase;

import data.calllog.CallLogEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallInsertAdapter extends EntityInsertionAdapter {
    public CallInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a callLogId of 0 into NULL before it reaches the id column, while any
        // other id is written as given and can replace the row with that id; the placeholder order
        // must match the bind positions below.
        return "INSERT OR REPLACE INTO `calls` (`id`,`userId`,`userName`,`gender`,`callType`,`callDuration`,`callTime`,`isMatch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CallLogEntity callLogEntity = (CallLogEntity) obj;
        // Position 1 always receives callLogId, even 0; the nullif in the query does the
        // conversion.
        statement.bindLong(1, callLogEntity.callLogId);
        String str = callLogEntity.userId;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = callLogEntity.userName;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        statement.bindLong(4, callLogEntity.gender);
        String str3 = callLogEntity.callType;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        statement.bindLong(6, callLogEntity.callDuration);
        statement.bindLong(7, callLogEntity.callTime);
        statement.bindLong(8, callLogEntity.match);
    }
}
