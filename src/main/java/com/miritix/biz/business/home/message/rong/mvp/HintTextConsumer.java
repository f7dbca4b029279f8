/*
 * Rx consumer that, on each emission, runs a cap-0 ReflectiveTask on the shared thread pool. That
 * task sets the view's lockShown to false and clears the hint.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.widget.EditText;

import io.reactivex.functions.Consumer;
import app.thread.ThreadPool;

public final class HintTextConsumer implements Consumer {

    public final RConversationView view;
    public final EditText hintView;

    @Override
    public final void accept(Object key) {
        // The emitted value is ignored; only the fact that something was emitted matters.
        ThreadPool.getInstance().execute(new ReflectiveTask(0, view, hintView));
    }

    public HintTextConsumer(RConversationView view, EditText hintView) {
        super();
        this.view = view;
        this.hintView = hintView;
    }
}
