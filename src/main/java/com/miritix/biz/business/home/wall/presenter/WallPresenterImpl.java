/*
 * Starts a strategy load for the attached view: shows its loading state, then hands the inherited
 * mModel a StrategyListener that returns the result to the same view.
 */
package com.miritix.biz.business.home.wall.presenter;

import com.miritix.biz.business.home.wall.contract.WallContract;

import androidx.annotation.Keep;

@Keep
public class WallPresenterImpl extends WallContract.DailyPresenter {
    @Override
    public void loadData(String startDate) {
        WallContract.WallView iView = getView();
        // With no view attached, nothing is shown and no request is made.
        if (null == iView) {
            return;
        }

        iView.showLoading();
        mModel.loadDaily(startDate, new StrategyListener(iView));
    }
}
