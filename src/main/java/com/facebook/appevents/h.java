package com.facebook.appevents;

import android.app.Activity;

import com.miritix.base.App;

/**
 * The app's own task (the shrinker left it in this package). Kind 1 runs shortly after an
 * outgoing call timed out and was hung up: the calling screen on top is closed.
 */
public final class h implements Runnable {
    public final Object owner;
    public final int kind;

    public h(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Activity activity = App.getTopActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
