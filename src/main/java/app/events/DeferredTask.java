package app.events;

import com.appsflyer.internal.AFc1wSDK;
import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.IyhHomeAty.HomeAction;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * One runnable for several targets: kind selects the target type and the call, and any unlisted
 * kind falls to DefaultTimeBar.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                DefaultTimeBar.a((DefaultTimeBar) this.target);
                return;
            }

            case 1: {
                AFc1wSDK.b((AFc1wSDK) this.target);
                return;
            }

            case 2: {
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.target);
                return;
            }

            case 0: {
                HomeAction action = (HomeAction) this.target;
                int tabIndex = IyhHomeAty.defaultTabIndex;
                // Uploads risk info with false, unlike HomeRefreshTask, which passes true.
                action.activity.uploadRiskInfo(false);
            }
        }
    }
}
