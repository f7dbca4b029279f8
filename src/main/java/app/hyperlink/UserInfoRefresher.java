/*
 * Takes user info from the app's own network model and refreshes the IM kit's user cache with the
 * id, nickname and avatar thumbnail, so chat screens show the current profile.
 */
package app.hyperlink;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class UserInfoRefresher implements ValueCallback {
    /**
     * The userId argument is not stored; the id comes from the received value instead.
     */
    public UserInfoRefresher(String userId) {
    }

    @Override
    public final void onReceiveValue(Object value) {
        CommonBean.UserInfo info = (CommonBean.UserInfo)value;
        // A null value leaves the cache untouched.
        if (info != null) {
            // A missing avatar becomes an empty URI, not null, so the UserInfo constructor always
            // gets a Uri.
            String avtar = info.getAvatarThumbUrl() != null ? info.getAvatarThumbUrl() : "";
            Uri uri = Uri.parse(avtar);
            UserInfo userInfo = new UserInfo(info.getUserId(), info.getNickname(), uri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

    }
}
