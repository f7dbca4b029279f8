package com.appsflyer.internal;

import remoteconfig.RemoteConfig;

/**
 * The app's own task (the shrinker left it in this package): kind 2 reports a remote config
 * response without data to the listener as a failure.
 */
public final class m_2 implements Runnable {
    public final Object listener;
    public final int kind;

    public m_2(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((RemoteConfig.ConfigListener) listener).onFailure();
        }
    }
}
