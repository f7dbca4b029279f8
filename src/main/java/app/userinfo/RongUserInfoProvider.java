package app.userinfo;

import app.hyperlink.UserInfoRefresher;
import app.user.UserInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Gives the chat screens a user's name and portrait: the app's user info is loaded and handed to
 * the chat's user cache when it arrives.
 */
public final class RongUserInfoProvider implements RongIM.UserInfoProvider {
    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(userId, false, new UserInfoRefresher(userId));
        return null;
    }
}
