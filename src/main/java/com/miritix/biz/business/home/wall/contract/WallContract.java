/*
 * Defines the wall's MVP contract. A presenter asks its model for the daily strategy, the model
 * reports a Strategy through an MvpListener, and the view receives it through showStrategy.
 */
package com.miritix.biz.business.home.wall.contract;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.base.strategy.Strategy;

import androidx.annotation.Keep;

@Keep
public interface WallContract {

    interface WallView extends BaseView {

        void showStrategy(Strategy data);

    }

    interface WallModel extends BaseModel {

        void loadDaily(String startDate, MvpListener<Strategy> listener);

    }

    @Keep
    abstract class DailyPresenter extends BasePresenter<WallContract.WallModel, WallContract.WallView> {

        /**
         * Entry point of the flow; WallPresenterImpl passes startDate on to the model.
         */
        public abstract void loadData(String startDate);
    }

}
