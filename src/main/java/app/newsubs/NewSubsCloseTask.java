package app.newsubs;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.blankj.utilcode.util.c_2;

public final class NewSubsCloseTask extends c_2 {
    /**
     * a() calls purchaseSelected, the same action NewSubsReloadTask performs.
     */
    public NewSubsCloseTask(NewSubsActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void a() {
        NewSubsActivity.purchaseSelected(this.activity);
    }

    public final NewSubsActivity activity;
}
