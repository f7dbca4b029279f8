package data.calllog;

import androidx.annotation.NonNull;

/**
 * A row of the `user` table: a user's profile as last seen, keyed by userId. The int flags
 * (isFriend, isVip, ...) hold 1 for true and 0 for false.
 */
public final class UserRecord {
    @NonNull
    public String userId;
    public String nickname;
    public String avatar;
    public String avatarUrl;
    public int gender;
    public int age;
    public int userType;
    public int level;
    public String country;
    public String avatarThumbUrl;
    public int isFriend;
    public String about;
    public String birthday;
    public String favors;
    public int unitPrice;
    public String avatarMiddleThumbUrl;
    public String language;
    public String vipExpiryTime;
    public String email;
    public int isAnswer;
    public int isRecharge;
    public int isVip;
    public int grade;
    public int isShowReviewSupplementTips;
    public int availableCoins;
    public int auditStatus;
    public int followNum;
    public int praiseNum;
    public String ext;
    public int vipLevel;
}
