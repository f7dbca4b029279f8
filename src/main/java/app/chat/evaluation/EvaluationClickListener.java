/*
 * Handles clicks for several screens in one class, and kind chooses the action and the type that
 * target is cast to. Kind 0 turns evaluation off through the view's listener, 1 closes a
 * GuardianAcitivity, 2 opens recharge from a MatchFragment, and any other kind closes a
 * GiftDialog2's dialog. A target of the wrong type for its kind throws ClassCastException on
 * click.
 */
package app.chat.evaluation;

import android.app.Dialog;
import android.view.View;

import app.gift.dialog.GiftDialog2;

import com.miritix.biz.business.guardian.GuardianAcitivity;
import com.miritix.biz.business.home.match.MatchFragment;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

public final class EvaluationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((EvaluationViewImpl) target).listener.setEvaluateEnabled(false);
                break;
            case 1:
                GuardianAcitivity activity = (GuardianAcitivity) target;
                int def = GuardianAcitivity.DEFAULT_INDEX;
                activity.finish();
                break;
            case 2:
                MatchFragment target1 = (MatchFragment) target;
                int defaultInt = MatchFragment.UNSET;
                IyhRechargeAty.start(target1.getActivity(), true, "match_title", "", 1, "match_title");
                break;
            default:
                GiftDialog2 dialog = (GiftDialog2) target;
                Dialog thisDialog = dialog.dialog;
                // Dismisses only when the dialog exists and is showing, so a repeated click does
                // nothing.
                if (thisDialog != null && thisDialog.isShowing()) {
                    dialog.dialog.dismiss();
                }
                break;
        }
    }

    public EvaluationClickListener(Object param1, int param2) {
        kind = param2;
        target = param1;
    }
}
