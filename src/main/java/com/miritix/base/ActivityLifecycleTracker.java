package com.miritix.base;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.event.BlockedUsers;
import app.url.ActivityStateCallbacks;

public final class ActivityLifecycleTracker extends ActivityStateCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        new WeakReference<Activity>(activity);
        App app = App.instance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        App.topActivity = new WeakReference<>(activity);
        if (App.count == 0) {
            App.Flags.enabled = false;
            BlockedUsers.onForeground.accept(Boolean.TRUE);
        }
        ++App.count;
        if (!App.activities.contains(activity)) {
            App.activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        --App.count;

        if (App.count == 0) {
            App.Flags.enabled = true;
            BlockedUsers.onBackground.accept(Boolean.TRUE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        App app = App.instance;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final Activity act = activity;
        App.activities.remove(act);
    }
}
