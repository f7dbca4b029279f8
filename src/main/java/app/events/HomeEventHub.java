/*
 * Routes Observable notifications to three optional home-screen listeners held in public fields of
 * a lazily created singleton. A String argument of "isFree" reaches freeListener, and "isVip"
 * refreshes the premium text through vipListener. Any non-String argument, null included, updates
 * the broadcaster rank entry through homeListener. Listeners left null are skipped, and nothing is
 * queued for them, so notifications sent before a listener is set have no effect on it.
 */
package app.events;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

import app.config.StrategyManager;
import app.listener.ActivityHolder;
import app.listener.ViewClickListener;
import app.usercenter.PresenterRefreshListener;

public final class HomeEventHub implements Observer {
    public FreeCallback freeListener;
    public VipCallback vipListener;
    public HomeListener homeListener;

    public static HomeEventHub instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static HomeEventHub getInstance() {
        if (instance == null) {
            synchronized (HomeEventHub.class) {
                if (instance == null) {
                    instance = new HomeEventHub();
                }
            }
        }
        return instance;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String){
            String arg1 = (String) arg;
            if (arg1.equals("isFree")){
                // With no free listener, control falls through to the "isVip" comparison, which
                // fails for "isFree", so nothing else happens.
                if (freeListener != null){
                    freeListener.onFreeUser();
                    return;
                }
            }
            if (arg1.equals("isVip")){
                // vipListener must be a PresenterRefreshListener, or the cast throws
                // ClassCastException.
                if (vipListener != null) {
                    ((PresenterRefreshListener) vipListener).presenter.refreshPremiumText();
                }
            }
        }else {
            if (homeListener != null){
                // homeListener must be an ActivityHolder.HomeListenerImpl; its holder gives access
                // to the rank entry view.
                ActivityHolder.HomeListenerImpl listener = (ActivityHolder.HomeListenerImpl) homeListener;
                StrategyManager strategyManager = StrategyManager.Holder.instance;
                // The rank entry is shown for review builds or when the config enables it
                if (!strategyManager.getStrategy().isIsReviewPkg() && !strategyManager.getStrategy().isIsShowBroadcasterRank()) {
                    listener.holder.rankEntry.setVisibility(View.GONE);
                } else {
                    listener.holder.rankEntry.setVisibility(View.VISIBLE);
                    // Each update that shows the entry installs a new ViewClickListener with kind
                    // 0, replacing the previous click listener.
                    listener.holder.rankEntry.setOnClickListener(new ViewClickListener(listener, 0));
                }
            }
        }
    }

    public interface FreeCallback{
        void onFreeUser();
    }

    public interface VipCallback{
    }

    public interface HomeListener{
    }
}
