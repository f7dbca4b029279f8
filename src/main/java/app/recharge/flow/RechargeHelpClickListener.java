/*
 * Stateless click listener with a public no-argument constructor, so one instance can serve any
 * help control.
 */
package app.recharge.flow;

public final class RechargeHelpClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View v) {
        int infoCode = com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView.DEFAULT_VALUE;
    }

    public RechargeHelpClickListener() {
    }
}
