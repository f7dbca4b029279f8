/*
 * Tracks which screens are alive, which one is in front and whether the app is in the foreground,
 * all through static state on App. Resume and pause must come in pairs: resume records the front
 * screen, points the call controller at it and increments App.count, and pause decrements it. When
 * the count rises from zero, foreground handling runs and VmPolicy is turned off; when it falls
 * back to zero, background handling runs and VmPolicy is turned on. App.activities gains a screen
 * on its first resume and loses it on destroy.
 */
package com.miritix.base;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.attribution.AppConfig;
import app.event.BlockedUsers;
import app.startup.CallStateManager;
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
        // Held weakly, so keeping the front screen here does not keep a finished activity in
        // memory.
        App.topActivity = new WeakReference<>(activity);
        // The call UI host follows the screen in front and is the call controller's view from the
        // first screen on (between two screens, while none is resumed, a call goes on).
        CallStateManager.InstanceHolder.instance.activity = activity;
        AppConfig.getService().view = CallStateManager.InstanceHolder.instance;
        // App.count is zero here only when no other resumed screen is counted, so this is the
        // moment the app comes to the front.
        if (App.count == 0) {
            App.VmPolicy.enabled = false;
            BlockedUsers.onForeground.accept(Boolean.TRUE);
        }
        ++App.count;
        // A screen is resumed many times in its life, so the check keeps each one in the list at
        // most once until it is destroyed.
        if (!App.activities.contains(activity)) {
            App.activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Undoes the increment made in onActivityResumed; once the last counted screen pauses, the
        // count reaches zero and background handling runs.
        --App.count;

        if (App.count == 0) {
            App.VmPolicy.enabled = true;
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
