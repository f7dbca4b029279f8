/*
 * Declares the view callbacks and model loaders of the top-rank screen: the model hands each rank
 * list over as a ready fragment through an MvpListener, and the view receives it through the
 * matching callback that ends in Loaded.
 */
package com.miritix.biz.business.top.contract;

import androidx.annotation.Keep;

import app.rank.CoupleRankFragment;
import app.rank.TopRankFragment;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;

@Keep
public interface TopContract {
    interface View extends BaseView {
        void setMonthTitle(String s);

        void onCharmRankLoaded(TopRankFragment charmRankFragment);
        void onRichRankLoaded(TopRankFragment richRankFragment);
        void onCoupleLoaded(CoupleRankFragment coupleRankFragment);
    }

    interface Model extends BaseModel {
        void loadAnchorRankData(MvpListener<TopRankFragment> listener, MvpListener<String> titleListener);
        void loadUserRankData(MvpListener<TopRankFragment> listener);
        void loadCoupleData(MvpListener<CoupleRankFragment> listener);
        /**
         * Merges the charm and rich loaders into one call, with the charm flag choosing which of
         * the two lists is loaded.
         */
        void loadReviewRankData(boolean charm, MvpListener<TopRankFragment> listener, MvpListener<String> titleListener);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }
}
