package app.config;

import io.reactivex.functions.Consumer;

import app.user.UserInfoCache;

/**
 * Receives the id of each user that a call request goes to, and loads that user's info into the
 * cache, so the call screens find it there.
 */
public final class DefaultSettings implements Consumer<String> {
    public final int tag;

    public DefaultSettings(int tag) {
        this.tag = tag;
    }

    @Override
    public void accept(String userId) {
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(userId, false, null);
    }
}
