/*
 * Handles the response of the strategy request. On success the response body is applied to the
 * shared StrategyManager and the resulting Strategy goes to the listener. On failure the listener
 * is not called; a status event is posted and the failure time is saved instead.
 */
package com.miritix.biz.business.home.wall.mode;

import androidx.media.b_2;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.base.strategy.Strategy;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.config.StrategyManager;
import app.locale.SharedPrefsHelper;
import support.StatusEvent;

import app.thread.ThreadPool;

public final class DailyCallback extends ResponseHandler {

    private final MvpListener listener;

    public DailyCallback(MvpListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object) {
        RespBody data = (RespBody) object;
        StrategyManager.Holder.instance.applyStrategy(data, null);
        // The strategy is read back from the manager after applying, so the listener gets the
        // manager's current state, not the raw body.
        final Strategy strategy = StrategyManager.Holder.instance.getStrategy();

        listener.onSuccess(strategy);
    }

    @Override
    public final void onError(Throwable e) {
        ThreadPool.getInstance().post(new StatusEvent(null, 5));
        long preStrategy = System.currentTimeMillis();
        SharedPrefsHelper.putLong(b_2.a, "pre_strategy", preStrategy);
    }
}
