/*
 * Implements UserDao on Room over the user table: insert writes a UserRecord through
 * UserInsertAdapter inside a transaction, and getUser maps the first row matching a userId back
 * into a new UserRecord. The read side resolves all thirty column positions by name, then copies
 * each column into the field of the same name, so a column added to the table needs a line in both
 * UserInsertAdapter.bind and getUser. String fields may come back null; numeric fields are read as
 * ints without a null check.
 */
package app.storage.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

import androidx.room.util.CursorUtil;

public final class UserDaoImpl implements UserDao {
    public final RoomDatabase __db;
    public final UserInsertAdapter __insertionAdapterOfUserRecord;

    public UserDaoImpl(BizDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserRecord = new UserInsertAdapter(database);
        new UserDeleteAdapter(database);
        new UserUpdateAdapter(database);
    }

    @Override
    public final void insert(UserRecord userRecord) {
        // Room throws here instead of blocking if called from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserRecord.insert(userRecord);
            // Marks the write for commit; if insert throws first, endTransaction rolls it back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final UserRecord getUser(String userId) {
        // One bind slot for the userId; the table and column names used below must match those
        // spelled out in UserInsertAdapter.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user where userId=?", 1);
        // Stays null unless a row is found, which is what callers get for an unknown userId.
        UserRecord userRecord = null;
        // A null userId binds NULL, and userId=NULL matches nothing, so getUser(null) returns
        // null.
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query cannot be cancelled once started.
        Cursor query = this.__db.query(acquire, null);
        try {
            // All thirty indexes are looked up before any row is read; a missing column throws
            // IllegalArgumentException here, even when no row matches.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "avatarUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "age");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "userType");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "level");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "country");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "avatarThumbUrl");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "isFriend");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "about");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "birthday");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "favors");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "unitPrice");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "avatarMiddleThumbUrl");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "language");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "vipExpiryTime");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "email");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "isAnswer");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "isRecharge");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "isVip");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "grade");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "isShowReviewSupplementTips");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "availableCoins");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "auditStatus");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "followNum");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "praiseNum");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "vipLevel");
            // Only the first row is read; if several rows share the userId, the rest are ignored.
            if (query.moveToFirst()) {
                UserRecord userRecord2 = new UserRecord();
                // Each String column is checked for NULL, and SQL NULL becomes a null field.
                if (query.isNull(columnIndex)) {
                    userRecord2.userId = null;
                } else {
                    userRecord2.userId = query.getString(columnIndex);
                }
                if (query.isNull(columnIndex2)) {
                    userRecord2.nickname = null;
                } else {
                    userRecord2.nickname = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    userRecord2.avatar = null;
                } else {
                    userRecord2.avatar = query.getString(columnIndex3);
                }
                if (query.isNull(columnIndex4)) {
                    userRecord2.avatarUrl = null;
                } else {
                    userRecord2.avatarUrl = query.getString(columnIndex4);
                }
                // gender, age, userType and level are ints and are read without a null check.
                userRecord2.gender = query.getInt(columnIndex5);
                userRecord2.age = query.getInt(columnIndex6);
                userRecord2.userType = query.getInt(columnIndex7);
                userRecord2.level = query.getInt(columnIndex8);
                if (query.isNull(columnIndex9)) {
                    userRecord2.country = null;
                } else {
                    userRecord2.country = query.getString(columnIndex9);
                }
                if (query.isNull(columnIndex10)) {
                    userRecord2.avatarThumbUrl = null;
                } else {
                    userRecord2.avatarThumbUrl = query.getString(columnIndex10);
                }
                // isFriend is an int flag, read as stored and not converted to a boolean.
                userRecord2.isFriend = query.getInt(columnIndex11);
                if (query.isNull(columnIndex12)) {
                    userRecord2.about = null;
                } else {
                    userRecord2.about = query.getString(columnIndex12);
                }
                if (query.isNull(columnIndex13)) {
                    userRecord2.birthday = null;
                } else {
                    userRecord2.birthday = query.getString(columnIndex13);
                }
                if (query.isNull(columnIndex14)) {
                    userRecord2.favors = null;
                } else {
                    userRecord2.favors = query.getString(columnIndex14);
                }
                userRecord2.unitPrice = query.getInt(columnIndex15);
                if (query.isNull(columnIndex16)) {
                    userRecord2.avatarMiddleThumbUrl = null;
                } else {
                    userRecord2.avatarMiddleThumbUrl = query.getString(columnIndex16);
                }
                if (query.isNull(columnIndex17)) {
                    userRecord2.language = null;
                } else {
                    userRecord2.language = query.getString(columnIndex17);
                }
                // vipExpiryTime is kept as a String and not parsed into a time.
                if (query.isNull(columnIndex18)) {
                    userRecord2.vipExpiryTime = null;
                } else {
                    userRecord2.vipExpiryTime = query.getString(columnIndex18);
                }
                if (query.isNull(columnIndex19)) {
                    userRecord2.email = null;
                } else {
                    userRecord2.email = query.getString(columnIndex19);
                }
                // The columns from isAnswer to praiseNum are all ints, copied as stored.
                userRecord2.isAnswer = query.getInt(columnIndex20);
                userRecord2.isRecharge = query.getInt(columnIndex21);
                userRecord2.isVip = query.getInt(columnIndex22);
                userRecord2.grade = query.getInt(columnIndex23);
                userRecord2.isShowReviewSupplementTips = query.getInt(columnIndex24);
                userRecord2.availableCoins = query.getInt(columnIndex25);
                userRecord2.auditStatus = query.getInt(columnIndex26);
                userRecord2.followNum = query.getInt(columnIndex27);
                userRecord2.praiseNum = query.getInt(columnIndex28);
                // ext is copied as a String without any parsing.
                if (query.isNull(columnIndex29)) {
                    userRecord2.ext = null;
                } else {
                    userRecord2.ext = query.getString(columnIndex29);
                }
                userRecord2.vipLevel = query.getInt(columnIndex30);
                // Assigned only after every field is set, so a partly filled record is never
                // returned.
                userRecord = userRecord2;
            }
            return userRecord;
        } finally {
            // Closed and released in finally, whether a row was found, none was, or reading threw.
            query.close();
            acquire.release();
        }
    }
}
