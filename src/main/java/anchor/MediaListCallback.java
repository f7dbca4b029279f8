/*
 * Handles the media list response. Items are appended to the presenter's mediaList and then split
 * by media type into photos and videos, and items of any other type are dropped. Photos feed both
 * the banner and the thumbnail strip from the same list, so a position means the same item in
 * both. Videos fill a separate horizontal list, and a failed response is ignored.
 */
package anchor;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import action.ItemClickAction;
import app.call.video.GiftAskCallbacks;
import app.common.ResponseHandler;
import app.image2.BannerMediaAdapter;
import app.image2.ImageMediaAdapter;
import app.image2.VideoMediaAdapter;
import decoration.SpaceItemDecoration;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public final class MediaListCallback extends ResponseHandler<RespBody<List<CommonBean.IyhMedia>>> {

    public final AnchorDetailPresenter presenter;

    public MediaListCallback(AnchorDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(RespBody<List<CommonBean.IyhMedia>> listRespBody) {
        // A missing body, a non-zero code or null data leaves the screen unchanged.
        if (listRespBody == null || listRespBody.getCode() != 0 || listRespBody.getData() == null) {
            return;
        }
        presenter.mediaList.addAll(listRespBody.getData());
        final ArrayList<CommonBean.IyhMedia> photoList = new ArrayList<>();
        final ArrayList<CommonBean.IyhMedia> videoList = new ArrayList<>();
        // Iterates the presenter's full mediaList, not just this response's data.
        for (CommonBean.IyhMedia media : presenter.mediaList) {
            if (TextUtils.equals("photo", media.getMediaType())) {
                photoList.add(media);
            } else if (TextUtils.equals("video", media.getMediaType())) {
                videoList.add(media);
            }
        }
        photoList.size();
        DetailViewHolder holder = (DetailViewHolder) presenter.view;
        if (!photoList.isEmpty()) {
            new LinearLayoutManager(holder.activity).setOrientation(0);
            holder.bannerAdapter = new BannerMediaAdapter(photoList);
            // The banner click listener receives photoList, so its positions match the adapters
            // that UnlockCallback refreshes.
            holder.bannerView.addBannerLifecycleObserver(holder.activity).setAdapter(holder.bannerAdapter)
                    .setIndicator(new CircleIndicator(holder.activity))
                    .setOnBannerListener(new BannerClickListener(holder, photoList));
            holder.bannerView.getViewPager2().registerOnPageChangeCallback(new PageChangeListener(holder));
            holder.bannerView.setIndicatorWidth(0, 0);
        }
        // Reuses the same photoList as the banner, so thumbnail index i and banner page i are the
        // same media.
        if (!photoList.isEmpty()) {
            LinearLayoutManager photoManager = new LinearLayoutManager(holder.activity);
            photoManager.setOrientation(0);
            holder.smallImageList.setLayoutManager(photoManager);
            // The gap is 3 scaled pixels, rounded. For example, scaledDensity 2.0 gives 3*2+0.5 =
            // 6.5, which is cast to 6 px.
            holder.smallImageList.addItemDecoration(new SpaceItemDecoration((int) (3.0F
                    * holder.activity.getResources().getDisplayMetrics().scaledDensity + 0.5F)));
            ImageMediaAdapter photoAdapter = new ImageMediaAdapter(holder.activity, photoList);
            holder.photoAdapter = photoAdapter;
            // Thumbnail taps go to GiftAskCallbacks with the holder.
            photoAdapter.itemClickCallback = new GiftAskCallbacks(holder);
            holder.smallImageList.setAdapter(photoAdapter);
        }
        DetailViewHolder videoHolder = (DetailViewHolder) presenter.view;
        if (!videoList.isEmpty()) {
            videoHolder.videoTitle.setVisibility(0);
            videoHolder.videoList.setVisibility(0);
            LinearLayoutManager videoManager = new LinearLayoutManager(videoHolder.activity);
            videoManager.setOrientation(0);
            videoHolder.videoList.setLayoutManager(videoManager);
            // Videos use an 8-unit gap: at scaledDensity 2.0, 8*2+0.5 = 16.5, which becomes 16 px.
            videoHolder.videoList.addItemDecoration(new SpaceItemDecoration((int) (8.0F
                    * videoHolder.activity.getResources().getDisplayMetrics().scaledDensity + 0.5F)));
            VideoMediaAdapter videoAdapter = new VideoMediaAdapter(videoHolder.activity, videoList);
            videoHolder.videoAdapter = videoAdapter;
            // Video taps go to ItemClickAction type 1 with the holder.
            videoAdapter.itemClickCallback = new ItemClickAction(videoHolder, 1);
            videoHolder.videoList.setAdapter(videoAdapter);
        }
    }

    /**
     * Errors are ignored; the lists keep whatever they showed before.
     */
    @Override
    public final void onError(Throwable error) {
    }
}
