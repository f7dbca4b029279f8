package com.facebook.appevents;

import app.attribution.AppConfig;

/**
 * The app's own task (the shrinker left it in this package). Kind 1 runs shortly after an
 * outgoing call timed out and was hung up: the call state machine shows the recommended anchors
 * (event 11).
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
            AppConfig.getService().getStateMachine().dispatch(11, null);
        }
    }
}
