/*
 * Holds references to a grid of eleven AppCompatTextView labels and two ShapeTextView buttons
 * inside a ConstraintLayout. Every view is handed in through the constructor and kept in a final
 * field, and getRoot returns the ConstraintLayout so the whole grid can be attached at once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class ProductGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;
    @NonNull
    public final AppCompatTextView labelTen;
    @NonNull
    public final AppCompatTextView labelEleven;

    /**
     * Fourteen parameters, eleven of them the same label type, so argument order alone decides
     * which view becomes labelOne through labelEleven; actionButton sits between labelSix and
     * labelSeven, and a shifted argument would still compile but put the wrong view in every later
     * field.
     */
    public ProductGridBinding(@NonNull ConstraintLayout root, @NonNull ShapeTextView confirmButton, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive, @NonNull AppCompatTextView labelSix, @NonNull ShapeTextView actionButton, @NonNull AppCompatTextView labelSeven, @NonNull AppCompatTextView labelEight, @NonNull AppCompatTextView labelNine, @NonNull AppCompatTextView labelTen, @NonNull AppCompatTextView labelEleven) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.actionButton = actionButton;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed to the constructor and never another view.
        return root;
    }
}
