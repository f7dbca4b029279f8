package app.newsubs;

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.blankj.utilcode.util.c_2;

public final class NewSubsReloadTask extends c_2 {
    public NewSubsReloadTask(NewSubsActivity activity) {
        this.activity = activity;
    }

    /**
     * a() does nothing but call purchaseSelected, identical to NewSubsCloseTask.
     */
    @Override 
    public final void a() {
        NewSubsActivity.purchaseSelected(this.activity);
    }

    public final NewSubsActivity activity;
}
