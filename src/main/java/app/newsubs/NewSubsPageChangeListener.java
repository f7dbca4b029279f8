/*
 * Keeps the activity's selected subscription item in step with the ViewPager2. Each page selection
 * passes its position to selectItem after the base callback runs.
 */
package app.newsubs;

import androidx.viewpager2.widget.ViewPager2;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;

public final class NewSubsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public NewSubsPageChangeListener(NewSubsActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.activity.selectItem(position);
    }

    public final NewSubsActivity activity;
}
