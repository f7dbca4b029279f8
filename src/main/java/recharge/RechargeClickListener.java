package recharge;

import android.view.View;

import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

/**
 * The level page's recharge entry: opens the recharge sheet.
 */
public final class RechargeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        IyhRechargeAty.start(view.getContext(), true, "match_float", "", 1, "match_float");
    }
}
