package app.storage.dao;

import app.support.l_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

public final class UserUpdateAdapter extends l_2<UserRecord> {
    public UserUpdateAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * Thirty-one parameters: the 30 SET values in column order, then the userId that selects the
     * row.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `user` SET `userId` = ?,`nickname` = ?,`avatar` = ?,`avatarUrl` = ?,`gender` = ?,`age` = ?,`userType` = ?,`level` = ?,`country` = ?,`avatarThumbUrl` = ?,`isFriend` = ?,`about` = ?,`birthday` = ?,`favors` = ?,`unitPrice` = ?,`avatarMiddleThumbUrl` = ?,`language` = ?,`vipExpiryTime` = ?,`email` = ?,`isAnswer` = ?,`isRecharge` = ?,`isVip` = ?,`grade` = ?,`isShowReviewSupplementTips` = ?,`availableCoins` = ?,`auditStatus` = ?,`followNum` = ?,`praiseNum` = ?,`ext` = ?,`vipLevel` = ? WHERE `userId` = ?";
    }
}
