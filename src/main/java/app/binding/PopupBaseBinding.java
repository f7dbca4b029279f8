/*
 * Abstract data-binding base for a coupon-style popup that gives subclasses its close icon, price
 * row, two layouts, two cut-corner images and six TextViews. A subclass resolves the views and
 * passes them to the constructor, which only stores them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miritix.biz.widget.packa.CutCornerImageView;
import com.miritix.biz.widget.packa.CutCornerImageView2;

public abstract class PopupBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView coinsText;
    @NonNull
    public final TextView countTimerText;
    @NonNull
    public final CutCornerImageView backgroundImage;
    @NonNull
    public final CutCornerImageView2 contentImage;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView priceNowText;
    @NonNull
    public final TextView priceOldText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView numText;


    /**
     * Parameter order differs from field declaration order, and six parameters are TextViews, so a
     * subclass must pass coinsText, countTimerText, numText, priceNowText, priceOldText and
     * titleText in exactly this sequence.
     */
    public PopupBaseBinding(Object bindingComponent, View root, ImageView closeIcon, LinearLayout priceLayout, RelativeLayout contentLayout,
                               RelativeLayout rootLayout, CutCornerImageView backgroundImage, CutCornerImageView2 contentImage, TextView coinsText, TextView countTimerText, TextView numText, TextView priceNowText, TextView priceOldText, TextView titleText) {
        // Zero local fields registered for observation, so no change listeners are attached.
        super(bindingComponent, root, 0);
        this.closeIcon = closeIcon;
        this.priceLayout = priceLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.contentImage = contentImage;
        this.coinsText = coinsText;
        this.countTimerText = countTimerText;
        this.numText = numText;
        this.priceNowText = priceNowText;
        this.priceOldText = priceOldText;
        this.titleText = titleText;
    }

    public static final int NO_FLAGS = 0;
}
