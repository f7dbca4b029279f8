package app.banner;

import com.ov.network.biz.entity.CommonBean;


import app.banner2.BannerManager;

import com.ov.network.biz.entity.CommonBean.BannerBean;
import com.youth.banner.listener.OnBannerListener;


/**
 * Handles clicks on wall banners.
 */
public final class BannerCallbacks implements OnBannerListener {

    @Override
    public void OnBannerClick(Object obj, int i) {
        // The clicked item must be a CommonBean.BannerBean, or this cast throws
        // ClassCastException.
        CommonBean.BannerBean bannerBean = (CommonBean.BannerBean) obj;
        BannerManager bannerManager = BannerManager.INSTANCE;
        // "wall" tags where the click came from.
        bannerManager.handleBannerClick("wall", bannerBean);
    }
}
