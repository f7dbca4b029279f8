package tab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * For a pager mirrored in right-to-left layouts: mirrors each page back so its content reads
 * the right way round.
 */
public final class RtlPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setRotationY(180f);
    }
}
