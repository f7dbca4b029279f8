/*
 * Persists one UserInfo through UserInfoStore when subscribed. UserInfoFetchCallback subscribes it
 * on the io scheduler. It emits nothing and never completes, so it acts purely as a background
 * write.
 */
package app.user;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;
import io.reactivex.ObservableEmitter;
import store.UserInfoStore;
import io.reactivex.ObservableOnSubscribe;

public final class UserInfoSaver implements ObservableOnSubscribe<CommonBean.UserInfo> {
    public final CommonBean.UserInfo userInfo;

    public UserInfoSaver(CommonBean.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<CommonBean.UserInfo> emitter) {
        CommonBean.UserInfo user = userInfo;
        App appContext = App.instance;
        UserInfoStore.save(user);
    }
}
