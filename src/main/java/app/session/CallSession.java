package app.session;

import com.ov.network.biz.entity.CommonBean;

/**
 * The call the user is placing now: the call itself and the key under which the callee's info
 * waits in CallUserInfoCache for the calling screen.
 */
public final class CallSession {

    public static final class Holder {
        public static final CallSession instance = new CallSession();
    }

    public CommonBean.IyhVideoCall activeCall;
    public String userInfoKey = "";

    public static CallSession getInstance() {
        return Holder.instance;
    }

    public void setActiveCall(CommonBean.IyhVideoCall call) {
        activeCall = call;
    }
}
