package app.storage.dao;

import app.support.m_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

import f1.f_2;

public final class AnchorExtInsertAdapter extends m_2 {
    public AnchorExtInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * OR REPLACE: a row that conflicts on a unique or primary key is overwritten instead of making
     * the insert fail.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `anchor_ext` (`userId`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(f_2 statement, Object obj) {
        // Parameters are numbered from 1 and must follow the column list. Note that userName is
        // what gets stored in the value column.
        ChatUser chatUser = (ChatUser) obj;
        String str = chatUser.userId;
        if (str == null) {
            statement.T0(1);
        } else {
            statement.n0(1, str);
        }
        String str2 = chatUser.userName;
        if (str2 == null) {
            statement.T0(2);
        } else {
            statement.n0(2, str2);
        }
    }
}
