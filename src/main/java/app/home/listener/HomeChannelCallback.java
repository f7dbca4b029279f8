/*
 * Passes a successfully loaded channel info object straight to the home view for display; the
 * error string is dropped, so the view is never told when loading fails.
 */
package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.contract.HomeContract;
import com.ov.network.biz.entity.CommonBean;

public final class HomeChannelCallback implements MvpListener<CommonBean.ChannelInfo> {
    public final HomeContract.HomeView view;

    public HomeChannelCallback(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(CommonBean.ChannelInfo channelInfo) {
        this.view.showChannel(channelInfo);
    }

    @Override
    public void onError(String str) {
    }
}
