/*
 * Declares the home screen's MVP contract as three nested types. HomeView holds the display
 * callbacks, HomeModel holds operations that report results through MvpListener callbacks, and
 * HomeContractPresenter is an abstract presenter parameterised on both.
 */
package com.miritix.biz.business.home.contract;

import androidx.annotation.Keep;

import io.reactivex.disposables.Disposable;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.IyhHomeAty;
import com.ov.network.biz.entity.CommonBean;

@Keep
public interface HomeContract {
    interface HomeView extends BaseView {
        void onInitFinished();

        void showPermissionDenied();

        void showLoading2();

        void hideLoading2();

        void showChannel(CommonBean.ChannelInfo channelInfo);

        void showGuide(CommonBean.GuideBean guideBean);
    }

    interface HomeModel extends BaseModel {
        /**
         * Takes two separate callbacks: one typed with the channel info and one Boolean listener.
         */
        void initChannel(MvpListener<CommonBean.ChannelInfo> callback, MvpListener<Boolean> finishCallback);

        void initStrategy(MvpListener<Boolean> callback);

        void initFreeCall(MvpListener<Boolean> listener);

        void upUserinfo(MvpListener<Disposable> listener);

        void checkPermissios(MvpListener<String> listener, IyhHomeAty iyHomeActivity);

    }

    abstract class HomeContractPresenter extends BasePresenter<HomeModel, HomeView> {
    }
}
