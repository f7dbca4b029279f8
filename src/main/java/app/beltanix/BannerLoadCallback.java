/*
 * Fills the match screen's banner carousel once a banner list arrives. The received list only
 * gates the work, since it must be non-empty, but the banners shown are picked from
 * BannerManager.banners. Picked banners go into a BannerImageAdapter with a circle indicator, a
 * lifecycle observer tied to the fragment and a BannerClickListener. The same pass stores a banner
 * picture in CallCardManager.
 */
package app.beltanix;

import android.view.View;
import android.webkit.ValueCallback;

import com.miritix.biz.business.home.match.MatchFragment;
import com.ov.network.biz.entity.CommonBean;
import com.youth.banner.indicator.CircleIndicator;

import app.banner.BannerImageAdapter;
import app.banner2.BannerManager;
import app.config.StrategyManager;

import listener.BannerClickListener;
import callcard.CallCardManager;

import java.util.ArrayList;
import java.util.List;

public final class BannerLoadCallback implements ValueCallback {
    public final MatchFragment fragment;

    public BannerLoadCallback(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(Object value) {
        MatchFragment frag = this.fragment;
        List<CommonBean.BannerBean> banners = (List<CommonBean.BannerBean>) value;
        int test = MatchFragment.UNSET;
        if (banners != null && !banners.isEmpty()) {
            // A detached fragment or a cleared binding leaves no view to fill, so the whole update
            // is dropped.
            if (!frag.isDetached() && frag.binding != null) {
                ArrayList filtered = new ArrayList();
                boolean reviewPkg = StrategyManager.Holder.instance.getStrategy().isIsReviewPkg();
                ArrayList bannerList = BannerManager.banners;

                if (!bannerList.isEmpty()) {
                    // Only banners placed at position 3; type 3 banners are left out of review builds
                    for (CommonBean.BannerBean banner : (ArrayList<CommonBean.BannerBean>) bannerList) {
                        List<Integer> positions = banner.getPosition();
                        boolean hasPositions = positions != null && !positions.isEmpty();
                        if (hasPositions && positions.contains(3)) {
                            // Types 1 and 4 pass in every build, and any type other than 1, 3 or 4
                            // is never shown.
                            if (1 == banner.getType() || 4 == banner.getType()) {
                                filtered.add(banner);
                            }
                            if (!reviewPkg && 3 == banner.getType()) {
                                filtered.add(banner);
                                String pic = banner.getPic();
                                // Each qualifying type 3 banner with a picture overwrites
                                // bannerPic, so after the loop it holds the last one in list
                                // order. A type 3 banner with a null picture is still shown.
                                if (pic != null) {
                                    CallCardManager.getInstance().bannerPic = banner.getPic();
                                }
                            }
                        }
                    }
                }

                boolean isEmpty = filtered.isEmpty();
                // With nothing picked, the view's visibility and adapter are left as they were.
                if (!isEmpty) {
                    frag.binding.banner.setVisibility(View.VISIBLE);
                    frag.binding.banner.setAdapter(new BannerImageAdapter(filtered)).setIndicator(new CircleIndicator(frag.requireContext())).addBannerLifecycleObserver(frag).setOnBannerListener(new BannerClickListener());
                }
            }
        }
    }
}
