package util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import android.widget.ImageView;

/**
 * View helpers for right-to-left layouts.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Mirrors a forward arrow when the layout runs right to left. */
    public static void adjustArrow(ImageView arrow) {
        if (arrow != null && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            arrow.setScaleX(-1f);
        }
    }
}
