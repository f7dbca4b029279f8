package app.listener;

import android.content.Context;
import android.view.View;

import app.events.HomeEventHub;

/**
 * The wall's rank entry and the context it opens the rank page from.
 */
public final class ActivityHolder {
    public final Context context;
    public final View rankEntry;

    public ActivityHolder(Context context, View rankEntry) {
        this.context = context;
        this.rankEntry = rankEntry;
    }

    /** The home listener that shows or hides the rank entry when the strategy changes. */
    public static final class HomeListenerImpl implements HomeEventHub.HomeListener {
        public final ActivityHolder holder;

        public HomeListenerImpl(ActivityHolder holder) {
            this.holder = holder;
        }
    }
}
