package com.google.android.exoplayer2.ui;

import remoteconfig.RemoteConfig;

/**
 * The app's own task (the shrinker left it in this package): kind 1 reports a failed remote
 * config fetch to the listener.
 */
public final class b_2 implements Runnable {
    public final Object listener;
    public final int kind;

    public b_2(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((RemoteConfig.ConfigListener) listener).onFailure();
        }
    }
}
