package app.newsubs;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

public final class NewSubsCloseTask extends OnDebouncingClickListener {
    /**
     * a() calls purchaseSelected, the same action NewSubsReloadTask performs.
     */
    public NewSubsCloseTask(NewSubsActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onDebouncingClick(android.view.View v) {
        NewSubsActivity.purchaseSelected(this.activity);
    }

    public final NewSubsActivity activity;
}
