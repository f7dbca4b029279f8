package app.usercenter;

import android.webkit.ValueCallback;

import app.match.callbacks.MatchTaskRunnable;

import com.blankj.utilcode.util.ThreadUtils;
import com.ov.network.biz.entity.CommonBean;

public final class UserInfoCallback implements ValueCallback {

    /**
     * Wraps the received user info in a MatchTaskRunnable and passes it to ThreadUtils.runOnUiThread.
     */
    @Override
    public void onReceiveValue(Object value) {
        CommonBean.UserInfo userInfo = (CommonBean.UserInfo) value;
        ThreadUtils.runOnUiThread(new MatchTaskRunnable(userInfo, 2));

    }
}
