package app.banner;

import android.net.Uri;

import app.banner2.BannerManager;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.util.Consumer;
import com.ov.network.biz.entity.CommonBean.BannerBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.Map;

/**
 * One class serves four unrelated callback interfaces; each method handles only the contract of
 * its own interface.
 */
public final class BannerCallbacks implements OnBannerListener, ExtractorsFactory, FeatureManager.Callback, Consumer {

    @Override
    public void OnBannerClick(Object obj, int i) {
        // The clicked item must be a CommonBean.BannerBean, or this cast throws
        // ClassCastException.
        CommonBean.BannerBean bannerBean = (CommonBean.BannerBean) obj;
        BannerManager bannerManager = BannerManager.INSTANCE;
        // "wall" tags where the click came from.
        bannerManager.handleBannerClick("wall", bannerBean);
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionAcquired();
    }

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Uses the ExtractorsFactory default instead of handling the Uri and map here.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public void onCompleted(boolean z) {
        AppEventsManager$start$1.i(z);
    }
}
