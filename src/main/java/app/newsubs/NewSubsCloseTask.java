/*
 * Debounced click listener whose tap calls the activity's purchaseSelected. The debouncing base
 * class ignores rapid repeated taps.
 */
package app.newsubs;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

public final class NewSubsCloseTask extends OnDebouncingClickListener {
    public NewSubsCloseTask(NewSubsActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onDebouncingClick(android.view.View v) {
        this.activity.purchaseSelected();
    }

    public final NewSubsActivity activity;
}
