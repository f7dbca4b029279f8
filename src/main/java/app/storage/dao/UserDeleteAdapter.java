package app.storage.dao;

import app.support.l_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

public final class UserDeleteAdapter extends l_2<UserRecord> {
    public UserDeleteAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * Removes the row whose userId equals the bound value.
     */
    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `userId` = ?";
    }
}
