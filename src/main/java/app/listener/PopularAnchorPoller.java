/*
 * Polls a user-status service every 10 seconds for the most recently supplied list of anchors and
 * writes the returned status strings back onto those anchor objects. fetchStatuses stores its key,
 * list and callback in fields, which pollTask reuses on each tick. Users requested under the same
 * key within the last 10 seconds are left out, and no request is sent when none remain.
 * PopularStatusCallback handles the response and reports true or false to the callback. Only state
 * 0 of updatePolling creates the handler, so it has to come before states 1 and 2.
 */
package app.listener;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.RespBody;

import api.UserRequests;
import app.common.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PopularAnchorPoller {
    public Handler handler;
    /**
     * Callback from the latest fetchStatuses call, reused by pollTask.
     */
    public ValueCallback<Boolean> callback;
    public List<CommonBean2.IyhAnchorPopular> anchors;
    /**
     * Key from the latest fetchStatuses call; pollTask passes it back in on each tick.
     */
    public String lastKey;
    /**
     * Maps each key to its own map of user id to the time in milliseconds when that user's status
     * was last requested.
     */
    public HashMap lastSentTimes;

    /**
     * Creates the outer map and the per-key map on first use, then returns the live inner map, so
     * callers' writes persist.
     */
    public final Map<String, Long> getTimestamps(String key) {
        if (this.lastSentTimes == null) {
            this.lastSentTimes = new HashMap();
        }
        if (!lastSentTimes.containsKey(key)) {
            lastSentTimes.put(key, new HashMap<String, Long>());
        }
        return (Map) lastSentTimes.get(key);
    }

    /**
     * Stamps every given user as requested now, so fetchStatuses under the same key skips them for
     * the next 10 seconds.
     */
    public final void recordShown(String key, List<CommonBean2.IyhAnchorPopular> data) {
        Map<String, Long> lastTimes = getTimestamps(key);
        for (CommonBean2.IyhAnchorPopular it : data) {
            lastTimes.put(it.getUserId(), System.currentTimeMillis());
        }
    }

    // 0 starts polling, 1 restarts it, 2 stops it
    public final void updatePolling(int state) {
        // A start while a handler already exists is ignored, so a repeated start adds no second
        // timer chain; resuming after a stop goes through state 1.
        if (state == 0) {
            if (this.handler != null) {
                return;
            }
            // The handler binds to the calling thread's looper, so pollTask runs on that thread.
            handler = new Handler();
            handler.postDelayed(pollTask, 10000);
        } else if (state == 1) {
            // Removing before posting leaves exactly one pending tick after a restart.
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, 10000);
        } else if (state == 2) {
            handler.removeCallbacks(pollTask);
        }
    }


    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The next tick is scheduled before fetching, so an exception thrown by the fetch
                // does not end the 10-second chain.
                handler.postDelayed(this, 10000);
                fetchStatuses(lastKey, anchors, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void fetchStatuses(String key, List<CommonBean2.IyhAnchorPopular> data, ValueCallback<Boolean> callback) {
        // Fields are saved before any early return, so the next poll repeats this request even
        // when nothing is sent now.
        Map<String, Long> lastTimes = getTimestamps(key);
        anchors = data;
        this.callback = callback;
        this.lastKey = key;

        List<String> ids = new ArrayList();
        if (data != null) {
            for (CommonBean2.IyhAnchorPopular it : data) {
                // skip users whose status was requested less than 10 seconds ago
                if (lastTimes.keySet().contains(it.getUserId())
                        && System.currentTimeMillis() - lastTimes.get(it.getUserId()) < 10000
                ) {
                    continue;
                }
                ids.add(it.getUserId());
                // The stamp is written when the id is chosen, not when the reply arrives: a user
                // stamped at t=0 is skipped at t=9000 (9000 < 10000) and included again at
                // t=10000.
                lastTimes.put(it.getUserId(), System.currentTimeMillis());
            }
        }

        // When every user is throttled, or the list is null, nothing is sent and the callback is
        // never called.
        if (ids.size() < 1) {
            return;
        }

        UserRequests.fetchUsersStatus(ids.toArray(new String[0]), new PopularStatusCallback(callback, data));
    }

    /**
     * Holds the single shared poller used by WallFragment.
     */
    public static final class Holder {
        public static PopularAnchorPoller instance = new PopularAnchorPoller();
    }

    /**
     * Bound to the list passed with the request, so statuses land on that list even if the
     * poller's anchors have since been replaced.
     */
    public static final class PopularStatusCallback extends ResponseHandler<RespBody> {
        public final ValueCallback callback;
        public final List list;

        public PopularStatusCallback(ValueCallback callback, List list) {
            this.callback = callback;
            this.list = list;
        }

        @Override
        public final void onError(Throwable e) {
            if (callback != null) {
                callback.onReceiveValue(false);
            }
        }

        @Override
        public final void onSuccess(RespBody t) {
            if (t == null) {
                if (callback != null) {
                    callback.onReceiveValue(false);
                }
                return;
            }

            // A non-zero response code counts as failure, just as a null body or null data does.
            if (t.getCode() != 0) {
                if (callback != null) {
                    callback.onReceiveValue(Boolean.valueOf(false));
                }
                return;
            }

            if (t.getData() == null) {
                if (callback != null) {
                    callback.onReceiveValue(Boolean.valueOf(false));
                }
                return;
            }

            // map of user id to status
            HashMap data = (HashMap) t.getData();
            // Anchors with no entry in the map keep their previous status; the callback still gets
            // true even when nothing matched.
            for (CommonBean2.IyhAnchorPopular anchor : (List<CommonBean2.IyhAnchorPopular>) list) {
                if (data.get(anchor.getUserId()) != null) {
                    anchor.setStatus((String) data.get(anchor.getUserId()));
                }
            }
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
    }
}
