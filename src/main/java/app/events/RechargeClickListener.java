/*
 * Clicking opens the recharge page from the held home activity, with fixed arguments passed to
 * IyhRechargeAty.start.
 */
package app.events;

import android.view.View;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

/**
 * Home's coin icon: opens the recharge sheet.
 */
public final class RechargeClickListener implements View.OnClickListener {
    public final IyhHomeAty activity;

    public RechargeClickListener(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        // The same arguments go out on every click.
        IyhRechargeAty.start(activity, true, "match_float", "", 1, "match_float");
    }
}
