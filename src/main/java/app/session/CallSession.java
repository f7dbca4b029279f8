package app.session;

import com.ov.network.biz.entity.CommonBean;

import app.call.popular.PopularCallParams;
import app.call.source.CallSourceState;
import app.params.ParamCache;
import app.userinfo.CallUserInfo;
import app.userinfo.CallUserInfoCache;

/**
 * The call the user is placing now: the call itself and the key under which the callee's info
 * waits in CallUserInfoCache for the calling screen.
 */
public final class CallSession {

    public static final class Holder {
        public static final CallSession instance = new CallSession();
    }

    public CommonBean.IyhVideoCall activeCall;
    private String userInfoKey = "";

    public String getUserInfoKey() {
        return userInfoKey;
    }

    /** Names the callee's cached info, which the calling screen finds as its starter's params under the same key. */
    public void setUserInfoKey(String key) {
        userInfoKey = key;
        CallUserInfo info = CallUserInfoCache.Holder.instance.infoMap.get(key);
        if (info != null) {
            PopularCallParams params = new PopularCallParams();
            params.age = info.getAge() == null ? 0 : info.getAge();
            params.gender = info.getGender() == null ? 0 : info.getGender();
            params.avatarUrl = info.getAvatar();
            params.country = info.getCountry();
            params.nickName = info.getNickname();
            ParamCache.Holder.INSTANCE.params.put(key, params);
            CallSourceState.SourceHolder.instance.pendingKey = key;
        }
    }

    public static CallSession getInstance() {
        return Holder.instance;
    }

    public void setActiveCall(CommonBean.IyhVideoCall call) {
        activeCall = call;
    }
}
