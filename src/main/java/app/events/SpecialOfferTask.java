/*
 * Runnable that hides the special offer entry when no goods are loaded or no recharges remain, and
 * otherwise leaves the entry as it is; it never makes the entry visible.
 */
package app.events;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;
import com.ov.network.biz.entity.CommonBean;

public final class SpecialOfferTask implements Runnable {
    public final IyhHomeAty activity;

    public SpecialOfferTask(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void run() {
        CommonBean.IyhStoreGoodsInfo goodsInfo = SpecialOfferManager.Holder.instance.goodsInfo;
        if (goodsInfo == null) {
            activity.specialOfferView.setVisibility(android.view.View.GONE);
            return;
        }
        Integer capableRechargeNum = goodsInfo.getCapableRechargeNum();
        Integer rechargeNum = goodsInfo.getRechargeNum();
        // Missing counts are treated as 0.
        int capable = capableRechargeNum == null ? 0 : capableRechargeNum;
        int recharged = rechargeNum == null ? 0 : rechargeNum;
        // The entry stays while purchases remain: capable 3 and recharged 1 give 2, so it returns;
        // 2 and 2 give 0, so the entry is hidden.
        if (capable - recharged > 0) {
            return;
        }
        activity.specialOfferView.setVisibility(android.view.View.GONE);
    }
}
