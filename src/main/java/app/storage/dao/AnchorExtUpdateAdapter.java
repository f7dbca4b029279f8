package app.storage.dao;

import app.support.l_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

public final class AnchorExtUpdateAdapter extends l_2<ChatUser> {
    public AnchorExtUpdateAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * Three parameters: the new userId, the new value, then the userId that selects the row.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `anchor_ext` SET `userId` = ?,`value` = ? WHERE `userId` = ?";
    }
}
