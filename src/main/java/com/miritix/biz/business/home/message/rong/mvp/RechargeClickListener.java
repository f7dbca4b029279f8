/*
 * Opens the recharge activity on top of the current top activity with fixed source arguments; the
 * clicked view is ignored.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.view.View;

import com.miritix.base.App;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

public final class RechargeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        IyhRechargeAty.start(App.getTopActivity(), true, "match_float","", 2, "im_limit");
    }
}
