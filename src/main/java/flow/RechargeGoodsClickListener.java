package flow;

import com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.UserVipInfoListBean;

import app.recycler.OnItemClickCallback;
import app.subscribe.SubsDataHelper;

/**
 * A tap on a coin pack of the recharge sheet opens the pay screen for it, with the sheet's pay source;
 * one on the VIP row opens the VIP pop-up.
 */
public final class RechargeGoodsClickListener implements OnItemClickCallback {
    public final RechargeView view;

    public RechargeGoodsClickListener(RechargeView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        Object item = view.adapter.getItem(position);
        if (item instanceof CommonBean.IyhStoreGoodsInfo && view.presenter != null) {
            IyhTppAty.start(view.presenter.activity, (CommonBean.IyhStoreGoodsInfo) item, view.presenter.source);
        } else if (item instanceof UserVipInfoListBean && view.presenter != null) {
            SubsDataHelper.instance.showDialog(view.presenter.activity, "vipDialog_rechargePage");
        }
    }
}
