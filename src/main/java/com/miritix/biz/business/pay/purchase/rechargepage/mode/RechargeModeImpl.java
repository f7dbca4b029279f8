/*
 * Supplies the recharge model by wrapping each MvpListener in a response callback and handing it
 * to a request helper. Goods go through UserRequests.fetchGoodsList with GoodsInfoCallback,
 * subscription info goes through SubsDataHelper with SubsInfoCallback, and those callbacks alone
 * decide when the listener fires.
 */
package com.miritix.biz.business.pay.purchase.rechargepage.mode;

import androidx.annotation.Keep;
import app.subscribe.SubsDataHelper;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.pay.purchase.rechargepage.contrat.RechargeContract;
import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;
import com.ov.network.biz.entity.NewSubsInfoBean;

import api.UserRequests;

import java.util.List;

@Keep
public class RechargeModeImpl implements RechargeContract.RechargeModel {

    @Override
    public void loadGoodsInfo(MvpListener<List<IyhStoreGoodsInfo>> listener) {
        UserRequests.fetchGoodsList(new GoodsInfoCallback(listener));
    }

    @Override
    public void loadSubscrInfo(MvpListener<NewSubsInfoBean> listener) {
        SubsDataHelper.INSTANCE.requestSubsInfo(new SubsInfoCallback(listener));
    }
}
