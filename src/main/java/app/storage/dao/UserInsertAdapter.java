/*
 * Room insertion adapter that writes a whole UserRecord into the user table as one INSERT OR
 * REPLACE. createQuery names thirty columns and bind fills the thirty placeholders in the same
 * order, String fields as text or NULL and numeric fields as integers. UserUpdateAdapter reuses
 * this bind for the first thirty positions of its UPDATE, so the order here also defines the SET
 * values of that statement.
 */
package app.storage.dao;

import androidx.room.EntityInsertionAdapter;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes a row that collides on a uniqueness constraint and inserts this one
        // whole, so every column, not only the changed ones, takes this record's value.
        return "INSERT OR REPLACE INTO `user` (`userId`,`nickname`,`avatar`,`avatarUrl`,`gender`,`age`,`userType`,`level`,`country`,`avatarThumbUrl`,`isFriend`,`about`,`birthday`,`favors`,`unitPrice`,`avatarMiddleThumbUrl`,`language`,`vipExpiryTime`,`email`,`isAnswer`,`isRecharge`,`isVip`,`grade`,`isShowReviewSupplementTips`,`availableCoins`,`auditStatus`,`followNum`,`praiseNum`,`ext`,`vipLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException if anything other than a UserRecord is passed.
        UserRecord userRecord2 = (UserRecord) obj;
        String str = userRecord2.userId;
        // Each String field is bound as NULL when null, because bindString does not accept null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str1 = userRecord2.nickname;
        if (str1 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str1);
        }
        String str2 = userRecord2.avatar;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = userRecord2.avatarUrl;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        // The int fields widen to long for bindLong; positions 5 to 8 follow the order of the
        // column list.
        statement.bindLong(5, userRecord2.gender);
        statement.bindLong(6, userRecord2.age);
        statement.bindLong(7, userRecord2.userType);
        statement.bindLong(8, userRecord2.level);
        String str4 = userRecord2.country;
        if (str4 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str4);
        }
        String str5 = userRecord2.avatarThumbUrl;
        if (str5 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str5);
        }
        // isFriend is stored as the int it holds, not as a boolean.
        statement.bindLong(11, userRecord2.isFriend);
        String str6 = userRecord2.about;
        if (str6 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str6);
        }
        String str7 = userRecord2.birthday;
        if (str7 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, str7);
        }
        String str8 = userRecord2.favors;
        if (str8 == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, str8);
        }
        // unitPrice at position 15 sits between the String columns favors and
        // avatarMiddleThumbUrl, so inserting a column before it shifts every later position.
        statement.bindLong(15, userRecord2.unitPrice);
        String str9 = userRecord2.avatarMiddleThumbUrl;
        if (str9 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, str9);
        }
        String str10 = userRecord2.language;
        if (str10 == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, str10);
        }
        String str11 = userRecord2.vipExpiryTime;
        if (str11 == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, str11);
        }
        String str12 = userRecord2.email;
        if (str12 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, str12);
        }
        // Positions 20 to 28 are all int fields, bound in the order of the column list.
        statement.bindLong(20, userRecord2.isAnswer);
        statement.bindLong(21, userRecord2.isRecharge);
        statement.bindLong(22, userRecord2.isVip);
        statement.bindLong(23, userRecord2.grade);
        statement.bindLong(24, userRecord2.isShowReviewSupplementTips);
        statement.bindLong(25, userRecord2.availableCoins);
        statement.bindLong(26, userRecord2.auditStatus);
        statement.bindLong(27, userRecord2.followNum);
        statement.bindLong(28, userRecord2.praiseNum);
        String str13 = userRecord2.ext;
        if (str13 == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, str13);
        }
        // vipLevel is the last of thirty; adding a column means adding a name, a placeholder and a
        // bind here, and the WHERE position 31 in UserUpdateAdapter must move with them.
        statement.bindLong(30, userRecord2.vipLevel);
    }
}
