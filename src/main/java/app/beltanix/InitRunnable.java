package app.beltanix;

import com.google.firebase.installations.FirebaseInstallations;

import api.UserRequests;
import app.config.ConfigLoadTask;
import app.config.StrategyManager;
import com.miritix.biz.business.home.match.MatchFragment;

/**
 * kind 0 starts the block list fetch for a match fragment; any other kind treats target as
 * FirebaseInstallations.
 */
public final class InitRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MatchFragment frag = (MatchFragment) target;
                int test = MatchFragment.UNSET;
                StrategyManager strategyManager = StrategyManager.Holder.instance;
                CameraStateListener callback = new CameraStateListener(frag);
                // The block list result reaches CameraStateListener through ConfigLoadTask.
                UserRequests.fetchBlockList(new ConfigLoadTask(strategyManager, callback));
                break;
            }
            default: {
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) target;
                FirebaseInstallations.b(firebaseInstallations);
                break;
            }
        }
    }

    /**
     * Argument order is target then kind, the reverse of DispatchRunnable.
     */
    public InitRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
