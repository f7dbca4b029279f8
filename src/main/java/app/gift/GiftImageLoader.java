/*
 * Shows a received gift's image with a one-second fade-in. showReceivedGift looks up the gift code
 * in the catalog's icon map first and loads a local bitmap from it. If the code is not there, it
 * looks in the special gifts and loads the icon URL with Glide. showGiftImage then makes the view
 * visible at zero alpha and fades it in. When the fade ends, the follow-up task from
 * FadeInEndListener is queued.
 */
package app.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.PngPathPair;
import app.loader.ResourceManager;

import com.miritix.base.App;
import com.bumptech.glide.Glide;
import com.ov.network.biz.entity.CommonBean;

public final class GiftImageLoader {
    public static void showGiftImage(AppCompatImageView imageView, BitmapDrawable drawable, String url) {
        imageView.setVisibility(View.VISIBLE);
        // Starting at alpha 0 keeps the image hidden until the animator raises it, even if Glide
        // finishes after the fade has begun.
        imageView.setAlpha(0f);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (drawable != null)
            imageView.setImageDrawable(drawable);
        else
            Glide.with(App.instance).load(url).into(imageView);
        Animator animator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).setDuration(1000);
        animator.addListener(new FadeInEndListener(imageView));
        // The running animator is stored as the view's tag and replaces any earlier tag.
        imageView.setTag(animator);
        animator.start();
    }

    public static void showReceivedGift(Context context, CommonBean.IyhGiftReceive receive, AppCompatImageView imageView) {
        GiftCatalog catalog = GiftCatalog.Holder.instance;
        PngPathPair pair = (PngPathPair) catalog.giftIconMap.get(receive.getGiftCode());
        if (pair != null) {
            // Only the pair's second path is loaded.
            BitmapDrawable drawable = ResourceManager.INSTANCE.loadImage(context, pair.secondPath);
            showGiftImage(imageView, drawable, null);
        } else {
            CommonBean.SpecialGift gift = catalog.specialGifts.get(receive.getGiftCode());
            // A code that is in neither map shows nothing and leaves the view unchanged.
            if (gift != null)
                showGiftImage(imageView, null, gift.getIconPath());
        }
    }
}
