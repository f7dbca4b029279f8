/*
 * Implements CallDao on Room: insert passes the entity to CallInsertAdapter inside a transaction,
 * and both queries map each row of calls into a new CallLogEntity. getAllCalls and getMatchedCalls
 * differ only in their WHERE clause; the row mapping is repeated in each, so a column added to the
 * table must be added to both. Each query closes its cursor and releases its RoomSQLiteQuery in
 * finally.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.miritix.biz.room.BizDatabase;

import data.calllog.CallLogEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class CallDaoImpl implements CallDao {
    public final RoomDatabase __db;
    public final CallInsertAdapter __insertionAdapterOfCallLogEntity;

    public CallDaoImpl(BizDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCallLogEntity = new CallInsertAdapter(database);
        new CallDeleteByTimeStatement(database);
        new CallDeleteAllStatement(database);
    }

    @Override
    public final void insert(CallLogEntity callLogEntity) {
        // Room throws here if the call is made from within a suspending transaction, which this
        // blocking method would not join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCallLogEntity.insert(callLogEntity);
            // Without this mark, endTransaction in finally rolls the insert back; an exception
            // from insert skips it and so also rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final ArrayList<CallLogEntity> getAllCalls() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calls", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire, null);
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws if the result set lacks a column, so a renamed column fails here instead of
            // reading wrong data.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "callType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "callDuration");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "callTime");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "isMatch");
            // Presized to the row count; an empty table yields an empty list, never null.
            ArrayList<CallLogEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                CallLogEntity callLogEntity = new CallLogEntity();
                callLogEntity.callLogId = query.getInt(columnIndex);
                // Only the String fields get a null check; numeric fields are primitives and are
                // read directly with getInt or getLong.
                if (query.isNull(columnIndex2)) {
                    callLogEntity.userId = null;
                } else {
                    callLogEntity.userId = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    callLogEntity.userName = null;
                } else {
                    callLogEntity.userName = query.getString(columnIndex3);
                }
                callLogEntity.gender = query.getInt(columnIndex4);
                if (query.isNull(columnIndex5)) {
                    callLogEntity.callType = null;
                } else {
                    callLogEntity.callType = query.getString(columnIndex5);
                }
                callLogEntity.callDuration = query.getLong(columnIndex6);
                callLogEntity.callTime = query.getLong(columnIndex7);
                // The isMatch column is copied unchanged into the match field.
                callLogEntity.match = query.getInt(columnIndex8);
                arrayList.add(callLogEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query object released even when mapping throws; acquire
            // must not be used after release.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList<CallLogEntity> getMatchedCalls() {
        // isMatch>0 keeps rows with a positive match value; rows where isMatch is 0, negative or
        // NULL are excluded.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM calls where isMatch>0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire, null);
        try {
            // The name lookups and row mapping are the same as in getAllCalls.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "callType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "callDuration");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "callTime");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "isMatch");
            // As in getAllCalls, no matching rows gives an empty list.
            ArrayList<CallLogEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                CallLogEntity callLogEntity = new CallLogEntity();
                callLogEntity.callLogId = query.getInt(columnIndex);
                if (query.isNull(columnIndex2)) {
                    callLogEntity.userId = null;
                } else {
                    callLogEntity.userId = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    callLogEntity.userName = null;
                } else {
                    callLogEntity.userName = query.getString(columnIndex3);
                }
                callLogEntity.gender = query.getInt(columnIndex4);
                if (query.isNull(columnIndex5)) {
                    callLogEntity.callType = null;
                } else {
                    callLogEntity.callType = query.getString(columnIndex5);
                }
                callLogEntity.callDuration = query.getLong(columnIndex6);
                callLogEntity.callTime = query.getLong(columnIndex7);
                callLogEntity.match = query.getInt(columnIndex8);
                arrayList.add(callLogEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
