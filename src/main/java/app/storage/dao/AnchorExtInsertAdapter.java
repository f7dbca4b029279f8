/*
 * Room insertion adapter that writes a ChatUser into anchor_ext; OR REPLACE deletes any row that
 * would break a uniqueness constraint before inserting.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnchorExtInsertAdapter extends EntityInsertionAdapter {
    public AnchorExtInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `anchor_ext` (`userId`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatUser chatUser = (ChatUser) obj;
        String str = chatUser.userId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The value column is filled from userName, and AnchorExtDaoImpl.getValue later returns
        // exactly that column.
        String str2 = chatUser.userName;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
    }
}
