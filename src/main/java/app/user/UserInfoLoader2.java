/*
 * Database stage of user-info loading, run on whatever scheduler subscribes it (io from
 * UserInfoCache). It looks up the user's row and rebuilds a CommonBean.UserInfo from it, then
 * emits it. If no row exists, it starts a network fetch whose UserInfoFetchCallback answers the
 * caller and updates the cache itself, and nothing is emitted. It never calls onComplete on either
 * path.
 */
package app.user;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import api.UserRequests;
import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;
import data.calllog.UserRecord;
import app.drawable.AppDatabase;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UserInfoLoader2 implements ObservableOnSubscribe<CommonBean.UserInfo> {
    public final UserInfoCache userCache;
    public final String userId;
    public final ValueCallback<CommonBean.UserInfo> callback;

    public UserInfoLoader2(UserInfoCache userCache, String userId, ValueCallback<CommonBean.UserInfo> callback) {
        this.userCache = userCache;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<CommonBean.UserInfo> emitter) {
        UserInfoCache cache = userCache;
        String targetUserId = userId;
        ValueCallback<CommonBean.UserInfo> responseCallback = callback;

        // Try to get from database first
        App appContext = App.instance;
        // The database is opened lazily if not yet open, because the DAO call below dereferences
        // getDatabase() directly.
        AppDatabase database = AppDatabase.Holder.INSTANCE;
        if (database.getDatabase() == null) {
            database.open();
        }

        CommonBean.UserInfo cachedUser = null;

        // Query database for user record
        if (!TextUtils.isEmpty(targetUserId)) {
            UserRecord userRecord = database.getDatabase().getAnchorExtDao().getUser(targetUserId);
            if (userRecord != null) {
                // Integer flags in the record become booleans. Only 1 counts as true, so 0, 2 or
                // any other value becomes false. For example, isFriend == 1 gives setFriend(true).
                cachedUser = new CommonBean.UserInfo();
                // The id comes from the request rather than from the record, so the emitted info
                // is always keyed by the id that was asked for.
                cachedUser.setUserId(targetUserId);
                cachedUser.setAge(userRecord.age);
                cachedUser.setGender(userRecord.gender);
                cachedUser.setNickname(userRecord.nickname);
                cachedUser.setUserType(userRecord.userType);
                cachedUser.setFriend(userRecord.isFriend == 1);
                cachedUser.setUnitPrice(userRecord.unitPrice);
                cachedUser.setLanguage(userRecord.language);
                cachedUser.setAnswer(userRecord.isAnswer == 1);
                cachedUser.setRecharge(userRecord.isRecharge == 1);
                cachedUser.setCountry(userRecord.country);
                cachedUser.setAvatar(userRecord.avatar);
                cachedUser.setAvatarUrl(userRecord.avatarUrl);
                cachedUser.setAvatarThumbUrl(userRecord.avatarThumbUrl);
                cachedUser.setAvatarMiddleThumbUrl(userRecord.avatarMiddleThumbUrl);
                cachedUser.setShowReviewSupplementTips(userRecord.isShowReviewSupplementTips == 1);
                cachedUser.setAvailableCoins(userRecord.availableCoins);
                cachedUser.setAuditStatus(userRecord.auditStatus);
                cachedUser.setFavors(userRecord.favors);
                cachedUser.setEmail(userRecord.email);
                cachedUser.setAbout(userRecord.about);
                cachedUser.setBirthday(userRecord.birthday);
                cachedUser.setLevel(userRecord.level);
                cachedUser.setVip(userRecord.isVip == 1);
                cachedUser.setVipExpiryTime(userRecord.vipExpiryTime);
                cachedUser.setExt(userRecord.ext);
                cachedUser.setGrade(userRecord.grade);
                cachedUser.setFollowNum(userRecord.followNum);
                cachedUser.setPraiseNum(userRecord.praiseNum);
                cachedUser.setVipLevel(userRecord.vipLevel);
            }
        }

        // A miss goes to the network. Its result does not pass through the emitter, so the
        // UserInfoCache observer never sees it. UserInfoFetchCallback caches and delivers it
        // itself, so the caller gets exactly one answer either way.
        if (cachedUser == null) {
            UserInfoFetchCallback fetchCallback = new UserInfoFetchCallback(cache, responseCallback);
            UserRequests.fetchFollowStatus(targetUserId, fetchCallback);
        } else {
            // Emits the rebuilt info. The UserInfoCache observer receives it on the main thread,
            // puts it in the map and passes it to the caller.
            emitter.onNext(cachedUser);
        }
    }
}
