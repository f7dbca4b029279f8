/*
 * Bridges the model's untyped listener to the wall view: a successful result is cast to Strategy
 * and shown through showStrategy.
 */
package com.miritix.biz.business.home.wall.presenter;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.wall.contract.WallContract;
import com.ov.base.strategy.Strategy;

public final class StrategyListener implements MvpListener {

    private final WallContract.WallView view;

    public StrategyListener(WallContract.WallView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data) {
        // A payload that is not a Strategy throws ClassCastException here.
        view.showStrategy((Strategy) data);
    }

    @Override
    public void onError(String error) {

    }
}
