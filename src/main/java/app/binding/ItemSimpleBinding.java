/*
 * Holds references to the views of a simple list item: an avatar, an icon and four text views for
 * title, subtitle, price and description, all inside the ConstraintLayout that getRoot returns.
 * The constructor only assigns the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;

    /**
     * Three TextView parameters share a type, so argument order alone decides which view becomes
     * title, price or description.
     */
    public ItemSimpleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView avatarImage, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull TextView priceText, @NonNull TextView descriptionText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
