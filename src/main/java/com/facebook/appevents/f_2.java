package com.facebook.appevents;

import com.miritix.biz.business.home.message.calllog.mode.ColllogMode;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The app's own source (the shrinker left it in this package): emits the stored call logs.
 */
public final class f_2 implements ObservableOnSubscribe {
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ColllogMode.emitColllogs(emitter);
    }
}
