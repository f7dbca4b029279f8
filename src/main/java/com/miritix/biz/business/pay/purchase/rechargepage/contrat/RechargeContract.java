/*
 * Defines the recharge screen's MVP contract. The model loads goods and subscription info into
 * MvpListener callbacks, the view receives coins, goods and subscription info to display, and
 * Presenter is the abstract base that binds those two types.
 */
package com.miritix.biz.business.pay.purchase.rechargepage.contrat;

import androidx.annotation.Keep;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;
import com.ov.network.biz.entity.NewSubsInfoBean;

import java.util.List;

@Keep
public interface RechargeContract {
    abstract class Presenter extends BasePresenter<RechargeModel, RechargeViewContract> {
    }

    /**
     * Both loaders report through the listener passed in rather than returning a value.
     */
    interface RechargeModel extends BaseModel {
        void loadGoodsInfo(MvpListener<List<IyhStoreGoodsInfo>> listener);
        void loadSubscrInfo(MvpListener<NewSubsInfoBean> listener);

    }

    interface RechargeViewContract extends BaseView {
        void showCoins(int coins);

        void showGoodsInfo(List<IyhStoreGoodsInfo> list);

        void showSubsInfo(NewSubsInfoBean subsInfoBean);
    }

}
