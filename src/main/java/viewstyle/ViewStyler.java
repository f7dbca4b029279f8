package viewstyle;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Styles the back and arrow icons for the layout direction of the current language. */
public final class ViewStyler {

    /** In a right-to-left language the icon is mirrored, so that it points the way back. */
    public static void applyIconDirection(View view) {
        if (view == null) {
            return;
        }
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        view.setRotationY(rtl ? 180 : 0);
    }
}
