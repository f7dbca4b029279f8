package app.storage.dao;

import app.support.m_2;

import com.miritix.biz.room.BizDatabase;

import data.calllog.UserRecord;

import f1.f_2;

public final class UserInsertAdapter extends m_2 {
    public UserInsertAdapter(BizDatabase __db) {
        super(__db);
    }

    /**
     * Thirty columns and thirty placeholders. Every column is written, so replacing a row from a
     * partly filled record overwrites the stored fields with nulls or zeros.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`userId`,`nickname`,`avatar`,`avatarUrl`,`gender`,`age`,`userType`,`level`,`country`,`avatarThumbUrl`,`isFriend`,`about`,`birthday`,`favors`,`unitPrice`,`avatarMiddleThumbUrl`,`language`,`vipExpiryTime`,`email`,`isAnswer`,`isRecharge`,`isVip`,`grade`,`isShowReviewSupplementTips`,`availableCoins`,`auditStatus`,`followNum`,`praiseNum`,`ext`,`vipLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(f_2 statement, Object obj) {
        // Binding positions 1 to 30 must follow the column order in createQuery. Inserting a field
        // shifts every position after it.
        UserRecord userRecord2 = (UserRecord) obj;
        String str = userRecord2.userId;
        if (str == null) {
            statement.T0(1);
        } else {
            statement.n0(1, str);
        }
        String str1 = userRecord2.nickname;
        if (str1 == null) {
            statement.T0(2);
        } else {
            statement.n0(2, str1);
        }
        String str2 = userRecord2.avatar;
        if (str2 == null) {
            statement.T0(3);
        } else {
            statement.n0(3, str2);
        }
        String str3 = userRecord2.avatarUrl;
        if (str3 == null) {
            statement.T0(4);
        } else {
            statement.n0(4, str3);
        }
        // Integer fields are always bound, so an unset one is stored as 0, never NULL.
        statement.A0(5, userRecord2.gender);
        statement.A0(6, userRecord2.age);
        statement.A0(7, userRecord2.userType);
        statement.A0(8, userRecord2.level);
        String str4 = userRecord2.country;
        if (str4 == null) {
            statement.T0(9);
        } else {
            statement.n0(9, str4);
        }
        String str5 = userRecord2.avatarThumbUrl;
        if (str5 == null) {
            statement.T0(10);
        } else {
            statement.n0(10, str5);
        }
        statement.A0(11, userRecord2.isFriend);
        String str6 = userRecord2.about;
        if (str6 == null) {
            statement.T0(12);
        } else {
            statement.n0(12, str6);
        }
        // birthday and vipExpiryTime are stored as text, exactly as they appear in the record.
        String str7 = userRecord2.birthday;
        if (str7 == null) {
            statement.T0(13);
        } else {
            statement.n0(13, str7);
        }
        String str8 = userRecord2.favors;
        if (str8 == null) {
            statement.T0(14);
        } else {
            statement.n0(14, str8);
        }
        statement.A0(15, userRecord2.unitPrice);
        String str9 = userRecord2.avatarMiddleThumbUrl;
        if (str9 == null) {
            statement.T0(16);
        } else {
            statement.n0(16, str9);
        }
        String str10 = userRecord2.language;
        if (str10 == null) {
            statement.T0(17);
        } else {
            statement.n0(17, str10);
        }
        // A null string field is bound as NULL rather than as an empty string.
        String str11 = userRecord2.vipExpiryTime;
        if (str11 == null) {
            statement.T0(18);
        } else {
            statement.n0(18, str11);
        }
        String str12 = userRecord2.email;
        if (str12 == null) {
            statement.T0(19);
        } else {
            statement.n0(19, str12);
        }
        statement.A0(20, userRecord2.isAnswer);
        statement.A0(21, userRecord2.isRecharge);
        statement.A0(22, userRecord2.isVip);
        statement.A0(23, userRecord2.grade);
        statement.A0(24, userRecord2.isShowReviewSupplementTips);
        statement.A0(25, userRecord2.availableCoins);
        statement.A0(26, userRecord2.auditStatus);
        statement.A0(27, userRecord2.followNum);
        statement.A0(28, userRecord2.praiseNum);
        String str13 = userRecord2.ext;
        if (str13 == null) {
            statement.T0(29);
        } else {
            statement.n0(29, str13);
        }
        statement.A0(30, userRecord2.vipLevel);
    }
}
