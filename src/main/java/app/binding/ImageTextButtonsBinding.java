/*
 * Holds references to an icon, a title and a confirm and cancel pair of ShapeTextView buttons
 * inside a ConstraintLayout, all supplied through the constructor; getRoot returns that layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class ImageTextButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final ShapeTextView cancelButton;

    /**
     * Stores the views as passed; confirmButton and cancelButton share a type, so swapping those
     * arguments would compile but wire each button to the other's field.
     */
    public ImageTextButtonsBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull ShapeTextView confirmButton, @NonNull ShapeTextView cancelButton) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
