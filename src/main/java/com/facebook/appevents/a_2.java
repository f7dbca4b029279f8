package com.facebook.appevents;

/**
 * The app's own task (the shrinker left it in this package) that is posted to the background
 * scheduler with a kind; kind 1 is posted when user info arrives. No kind has work left in the
 * app as it stands.
 */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
