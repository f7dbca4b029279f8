package com.facebook.appevents;

/**
 * The app's own event (the shrinker left it in this package), posted on the app's event bus with
 * a kind; kind 1 is posted when user info arrives.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
