/*
 * Debounced click listener whose tap calls the activity's purchaseSelected, the same action
 * NewSubsCloseTask triggers. The base class ignores rapid repeated taps.
 */
package app.newsubs;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

public final class NewSubsReloadTask extends OnDebouncingClickListener {
    public NewSubsReloadTask(NewSubsActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onDebouncingClick(android.view.View v) {
        this.activity.purchaseSelected();
    }

    public final NewSubsActivity activity;
}
