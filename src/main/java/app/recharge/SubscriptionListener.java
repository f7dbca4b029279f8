/*
 * Passes a subscription-info result to the recharge view, showing null info when the request
 * fails.
 */
package app.recharge;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.pay.purchase.rechargepage.contrat.RechargeContract;
import com.ov.network.biz.entity.NewSubsInfoBean;

public final class SubscriptionListener implements MvpListener {

  public final RechargeContract.RechargeViewContract view;

  public SubscriptionListener(RechargeContract.RechargeViewContract view) {
    this.view = view;
  }

  @Override
  public final void onError(String msg) {
    view.showSubsInfo(null);
  }

  @Override
  public final void onSuccess(Object o) {
    NewSubsInfoBean result = (NewSubsInfoBean) o;
    view.showSubsInfo(result);
  }
}
