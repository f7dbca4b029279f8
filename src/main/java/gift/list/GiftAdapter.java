/*
 * Renders a list of gift strings into rows that each hold an image and a count. The adapter
 * supplies the row layout and creates a GiftViewHolder. The holder finds its two views in
 * initView, then fills them in bind from the item string and the shared GiftCatalog maps.
 */
package gift.list;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.recycler.BaseListAdapter;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.bumptech.glide.Glide;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import java.util.List;

import app.gift.GiftCatalog;
import app.image.PngPathPair;

public final class GiftAdapter extends BaseListAdapter {

    public GiftAdapter(BaseAty baseAty, List data) {
        super(baseAty, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_deil_git;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        // Each holder wraps a newly inflated row from the base class helper.
        return new GiftViewHolder(inflateItemView(parent));
    }


    public static final class GiftViewHolder extends ItemViewHolder {
        /**
         * Both views are set in initView and stay null until it runs.
         */
        public AppCompatImageView giftImage;
        public AppCompatTextView giftCount;


        public GiftViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            this.giftImage = view.findViewById(R.id.gift);
            this.giftCount = view.findViewById(R.id.gift_count);

        }

        @Override
        public void bind(Context context, int position, int realPosition, Object listener) {
            super.bind(context, position, realPosition, listener);
            // item format: "<giftKey>:<count>"
            String data = (String) listener;
            // The item needs a colon, or split[1] throws ArrayIndexOutOfBoundsException; extra
            // colons are ignored, so "rose:5:x" shows X5.
            String[] split = data.split(":");
            // A char plus a String concatenates, so "3" becomes "X3".
            String tvStr = 'X' + split[1];
            giftCount.setText(tvStr);
            String key = split[0];
            // The local catalog icon wins; a remote special gift image is tried only when the key
            // has no catalog entry. A key found in neither map clears the image content and leaves
            // the background as it was.
            Glide.with(context).clear(giftImage);
            PngPathPair pathPair = (PngPathPair) GiftCatalog.Holder.instance.giftIconMap.get(key);
            if (pathPair != null) {
                // The catalog icon is loaded with the application context and set as the
                // background, not as the image source.
                BitmapDrawable drawable = ResourceManager.INSTANCE.loadImage(App.instance, pathPair.firstPath);
                giftImage.setBackground(drawable);
            } else {
                CommonBean.SpecialGift specialGift = GiftCatalog.Holder.instance.specialGifts.get(key);
                if (specialGift != null) {
                    Glide
                            .with(context)
                            .load(specialGift.getGiftImgUrl())
                            .into(giftImage);
                }
            }
        }
    }
}
