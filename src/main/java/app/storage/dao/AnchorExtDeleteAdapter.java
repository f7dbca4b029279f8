package app.storage.dao;

import app.support.l_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.ChatUser;

public final class AnchorExtDeleteAdapter extends l_2<ChatUser> {
    public AnchorExtDeleteAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * Removes every row whose userId equals the bound value.
     */
    @Override
    public final String createQuery() {
        return "DELETE FROM `anchor_ext` WHERE `userId` = ?";
    }
}
