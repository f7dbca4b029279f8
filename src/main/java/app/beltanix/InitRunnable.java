package app.beltanix;


import api.UserRequests;
import app.config.ConfigLoadTask;
import app.config.StrategyManager;
import com.miritix.biz.business.home.match.MatchFragment;

/**
 * kind 0 starts the block list fetch for a match fragment; any other kind does nothing.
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
                // The strategy reaches CameraStateListener through ConfigLoadTask.
                UserRequests.request(new ConfigLoadTask(strategyManager, callback));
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
