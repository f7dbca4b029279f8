/*
 * Holds ready-made references to the views of a banner header: a Banner, its CircleIndicator, an
 * image and a ShapeTextView button inside a ConstraintLayout. The views come in through the
 * constructor, and getRoot returns the ConstraintLayout so the whole header can be attached at
 * once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class BannerHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Banner banner;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final ShapeTextView actionButton;

    /**
     * Only stores the given views, with no lookup or check, so callers must pass views from the
     * matching layout.
     */
    public BannerHeaderBinding(@NonNull ConstraintLayout root, @NonNull Banner banner, @NonNull AppCompatImageView imageView, @NonNull CircleIndicator indicator, @NonNull ShapeTextView actionButton) {
        this.root = root;
        this.banner = banner;
        this.imageView = imageView;
        this.indicator = indicator;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
