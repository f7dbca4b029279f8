package listener;

import com.ov.network.biz.entity.CommonBean;
import com.youth.banner.listener.OnBannerListener;

import app.banner2.BannerManager;

/** A tap on the match tab's banner, handled like the wall's banner taps but tagged "match". */
public final class BannerClickListener implements OnBannerListener {

    @Override
    public void OnBannerClick(Object data, int position) {
        BannerManager.INSTANCE.handleBannerClick("match", (CommonBean.BannerBean) data);
    }
}
