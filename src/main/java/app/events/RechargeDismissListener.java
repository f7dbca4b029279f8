/*
 * Dismiss listener that, when its dialog closes, opens the recharge screen from the home activity
 * and then dismisses the TipDialog it holds, so both dialogs close together.
 */
package app.events;

import android.content.DialogInterface;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

import dialogs.TipDialog;

public final class RechargeDismissListener implements DialogInterface.OnDismissListener {
    public final IyhHomeAty activity;
    public final TipDialog popup;

    public RechargeDismissListener(IyhHomeAty aty, TipDialog popupDialog) {
        activity = aty;
        popup = popupDialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IyhRechargeAty.start(activity, true, "match_float", "", 1, "match_float");
        popup.dismiss();
    }
}
