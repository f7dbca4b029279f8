package app.usercenter;

import android.webkit.ValueCallback;

import app.match.callbacks.MatchTaskRunnable;

import com.blankj.utilcode.util.r_2;
import com.ov.network.biz.entity.CommonBean;

public final class UserInfoCallback implements ValueCallback {

    /**
     * Wraps the received user info in a MatchTaskRunnable and passes it to r_2.a.
     */
    @Override
    public void onReceiveValue(Object value) {
        CommonBean.UserInfo userInfo = (CommonBean.UserInfo) value;
        r_2.a(new MatchTaskRunnable(userInfo, 2));

    }
}
