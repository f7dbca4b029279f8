/*
 * Implements AnchorExtDao on a Room database: insert runs the insertion adapter inside a
 * transaction, and getValue runs a one-parameter SELECT and reads the value column of the first
 * row. Each call first checks that it is not inside a suspending transaction.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

public final class AnchorExtDaoImpl implements AnchorExtDao {
    public final RoomDatabase __db;
    public final AnchorExtInsertAdapter __insertionAdapterOfChatUser;

    public AnchorExtDaoImpl(BizDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfChatUser = new AnchorExtInsertAdapter(database);
        new AnchorExtDeleteAdapter(database);
        new AnchorExtUpdateAdapter(database);
    }

    @Override
    public final String getValue(String userId) {
        // The second argument is the number of bind slots; a null userId binds NULL, and
        // userId=NULL matches no row, so getValue(null) returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT value FROM anchor_ext where userId=?", 1);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase supportDatabase = this.__db;
        String str = null;
        Cursor query = supportDatabase.query(acquire, null);
        try {
            // No row, or a NULL value, leaves str null; only the first row is read.
            if (query.moveToFirst() && !query.isNull(0)) {
                str = query.getString(0);
            }
            return str;
        } finally {
            // Closing and releasing in finally frees the cursor and the query object even when
            // reading throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void insert(ChatUser chatUser) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfChatUser.insert(chatUser);
            // endTransaction commits only if this line was reached; an exception from insert rolls
            // the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
