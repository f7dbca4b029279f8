package com.appsflyer.internal;

import io.reactivex.functions.Consumer;

/**
 * The app's own subscriber (the shrinker left it in this package): the value already went to the
 * callback before emission, so the emitted item needs no further handling.
 */
public final class j_2 implements Consumer<Object> {
    @Override
    public final void accept(Object ignored) {
    }
}
