/*
 * Forwards each banner click to the holder's presenter as onPhotoClicked, passing the clicked
 * position and the image list given at construction; the clicked data object is ignored.
 */
package anchor;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播 item 点击监听器
 */
public final class BannerClickListener implements OnBannerListener {
    public final DetailViewHolder holder;
    /**
     * Raw list handed unchanged to the presenter on every click, so it should be the same list the
     * banner shows for positions to line up.
     */
    public final List images;

    @Override
    public void OnBannerClick(Object data, int position) {
        holder.presenter.onPhotoClicked(position, images);
    }

    public BannerClickListener(DetailViewHolder holder, ArrayList images) {
        this.holder = holder;
        this.images = images;
    }
}
