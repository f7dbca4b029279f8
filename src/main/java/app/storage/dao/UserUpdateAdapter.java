/*
 * Room update adapter that rewrites every column of the user row matched by userId, reusing the
 * bind of UserInsertAdapter for the SET values because both statements list the thirty columns in
 * the same order.
 */
package app.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserRecord> {
    /**
     * Held only for its bind method; this class never runs the INSERT query of that adapter.
     */
    public final UserInsertAdapter columns;

    public UserUpdateAdapter(BizDatabase __db) {
        super(__db);
        this.columns = new UserInsertAdapter(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `user` SET `userId` = ?,`nickname` = ?,`avatar` = ?,`avatarUrl` = ?,`gender` = ?,`age` = ?,`userType` = ?,`level` = ?,`country` = ?,`avatarThumbUrl` = ?,`isFriend` = ?,`about` = ?,`birthday` = ?,`favors` = ?,`unitPrice` = ?,`avatarMiddleThumbUrl` = ?,`language` = ?,`vipExpiryTime` = ?,`email` = ?,`isAnswer` = ?,`isRecharge` = ?,`isVip` = ?,`grade` = ?,`isShowReviewSupplementTips` = ?,`availableCoins` = ?,`auditStatus` = ?,`followNum` = ?,`praiseNum` = ?,`ext` = ?,`vipLevel` = ? WHERE `userId` = ?";
    }

    /**
     * Positions 1 to 30 are bound exactly as UserInsertAdapter binds them; 31 selects the row.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, UserRecord value) {
        this.columns.bind(statement, value);
        // The WHERE key uses the same userId as SET position 1, so the row keeps its key; a null
        // userId matches no row.
        if (value.userId == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, value.userId);
        }
    }
}
