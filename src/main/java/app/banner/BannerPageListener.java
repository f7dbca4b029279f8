/*
 * Logs a "show" tracking event each time the banner carousel settles on a page whose item has type
 * 1. The list given to the constructor must be the same list the banner displays, because the
 * selected position is used directly as an index into it. The scroll and scroll-state callbacks do
 * nothing.
 */
package app.banner;

import com.ov.network.biz.entity.CommonBean;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.ov.base.log.PartyTrack;
import com.ov.network.biz.entity.CommonBean.BannerBean;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public final class BannerPageListener implements OnPageChangeListener {
    /**
     * Items shown by the banner; each one is expected to be a CommonBean.BannerBean.
     */
    public final List items;

    public BannerPageListener(List items) {
        this.items = items;
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // com.youth.banner.listener.OnPageChangeListener
    public final void onPageSelected(int position) {
        List items = this.items;
        // A null or empty list has nothing to look up, so no event is logged.
        if (items == null || items.size() <= 0) {
            return;
        }
        // The cast throws if the item is not a BannerBean, and a position past the end of the list
        // throws IndexOutOfBoundsException.
        if (((CommonBean.BannerBean) this.items.get(position)).getType() == 1) {
            KeepAliveStrategy.log(EventType.TppGlobalEvent, new PartyTrack("show", "", "", "", "", "", "banner"));
        }
    }
}
