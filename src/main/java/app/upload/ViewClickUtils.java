/*
 * Treats a second click on the same view within 1000 ms as too fast, keeping the last accepted
 * click time in a view tag.
 */
package app.upload;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixrorex.chat.R;

public final class ViewClickUtils {
    public static boolean isFastClick(@NonNull AppCompatImageView view) {
        boolean z = true;
        long currentTimeMillis = System.currentTimeMillis();
        Object tag = view.getTag(R.id.last_click_time);
        if (tag != null) {
            if (currentTimeMillis - (((Long) tag).longValue()) >= 1000) {
                z = false;
            }
            if (z) {
                return true;
            }
        }
        // Only accepted clicks update the tag. Clicks at 0, 500 and 1200 ms return false, true and
        // false.
        view.setTag(R.id.last_click_time, Long.valueOf(currentTimeMillis));
        return false;
    }
}
