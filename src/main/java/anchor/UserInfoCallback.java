/*
 * Receives a loaded user profile; the caller picks the branch by type and must pass the matching
 * target class, because each branch casts it.
 */
package anchor;

import android.webkit.ValueCallback;

import app.url.BaseView2;
import app.match.callbacks.MatchTaskRunnable;
import com.miritix.biz.business.home.message.rong.mvp.RConversationPresenter;
import com.blankj.utilcode.util.ThreadUtils;
import com.ov.network.biz.entity.CommonBean;

import app.user.UserInfoCache;

/**
 * Type 0 stores and binds user info on AnchorDetailPresenter; other types forward it into an
 * MatchTaskRunnable of kind 2, which refreshes the IM user info cache.
 */
public final class UserInfoCallback implements ValueCallback {
    public final int type;

    public final BaseView2 target;

    public UserInfoCallback(BaseView2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object userInfo) {
        switch (type) {
            case 0: {
                AnchorDetailPresenter aPresenter = (AnchorDetailPresenter) target;

                // A null result keeps the previous userInfo, so call and remark actions stay
                // inactive.
                if (userInfo == null) {
                    return;
                }
                // Stored before binding so that the views and later actions read the same profile
                // object.
                aPresenter.userInfo = (CommonBean.UserInfo) userInfo;
                ((DetailViewHolder) aPresenter.view).bindUserInfo(aPresenter.userInfo);
                // Then calls UserInfoCache.loadUserInfo for the same userId with true, and
                // ValueCallbackAdapter type 0 handles that result.
                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
                        aPresenter.userId, true, new ValueCallbackAdapter(aPresenter, 0));
                return;
            }

            default: {
                RConversationPresenter rPresenter = (RConversationPresenter) target;

                CommonBean.UserInfo userInfo2 = (CommonBean.UserInfo) userInfo;
                // ThreadUtils.runOnUiThread runs the task at once on the main thread and posts it
                // otherwise.
                ThreadUtils.runOnUiThread(new MatchTaskRunnable(userInfo2, 2));
                return;
            }
        }
    }
}
