/*
 * Loads the wall's data by issuing the user request through UserRequests, with a DailyCallback
 * that turns the response into a Strategy for the given listener.
 */
package com.miritix.biz.business.home.wall.mode;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.wall.contract.WallContract;
import com.ov.base.strategy.Strategy;

import api.UserRequests;

import androidx.annotation.Keep;

@Keep
public class WallModelImpl implements WallContract.WallModel {

    @Override
    public void loadDaily(String startDate, MvpListener<Strategy> mvpListener) {
        UserRequests.request(new DailyCallback(mvpListener));
    }
}
