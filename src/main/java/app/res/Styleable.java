package app.res;

import com.ixrorex.chat.R;

/**
 * Attribute sets of the app's own views, in ascending id order as obtainStyledAttributes needs.
 * RIPPLE_VIEW: 0 color, 1 gap, 2 fade, 3 filled, 4 speed.
 */
public final class Styleable {
    public static final int[] RIPPLE_VIEW = {
            R.attr.rippleColor, R.attr.rippleGap, R.attr.rippleHasFade, R.attr.rippleIsFilled, R.attr.rippleSpeed
    };

    private Styleable() {
    }
}
