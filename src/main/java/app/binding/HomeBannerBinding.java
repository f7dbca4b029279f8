/*
 * Holds ready-made references to the views of a home banner section: a Banner with its
 * CircleIndicator, two images, a RecyclerView, a ShapeLinearLayout container, a ShapeTextView
 * button and a title. The views come in through the constructor, and getRoot returns the
 * ConstraintLayout that contains them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class HomeBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeLinearLayout linearContainer;
    @NonNull
    public final ShapeTextView shapeButton;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns the nine views as given, with no lookup or null check, so the caller decides which
     * view fills each field.
     */
    public HomeBannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner, @NonNull ImageView topImage, @NonNull ImageView bottomImage, @NonNull CircleIndicator indicator, @NonNull RecyclerView recyclerView, @NonNull ShapeLinearLayout linearContainer, @NonNull ShapeTextView shapeButton, @NonNull TextView titleText) {
        this.root = root;
        this.banner = banner;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
        this.linearContainer = linearContainer;
        this.shapeButton = shapeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same ConstraintLayout passed as root, the view to add to a parent or set as
        // content.
        return root;
    }
}
