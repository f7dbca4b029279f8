/*
 * Presenter for the recharge screen. It loads the goods list, caches it in CallCardManager and
 * then shows subscription info, either cached or fetched. While it is in use it also listens for
 * coin-count changes through the chat listener hub and for order events, and onDetach removes
 * both.
 */
package app.recharge;

import app.event.BlockedUsers;
import callcard.CallCardManager;
import app.chat.ChatListenerHub;
import app.subscribe.SubsDataHelper;

import api.FailureOrDialogDispatcher;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.pay.purchase.rechargepage.contrat.RechargeContract;
import com.ov.network.biz.entity.CommonBean;

import java.util.List;
import io.reactivex.disposables.Disposable;

public final class RechargePresenter extends RechargeContract.Presenter {

  public final void loadGoods() {
    @SuppressWarnings("unchecked")
    var view = (RechargeContract.RechargeViewContract) getView();

    // With no attached view nothing is loaded or registered.
    if (view == null) {
      return;
    }

    // The listener is added once per presenter, so repeated calls add no more listeners.
    if (progressListener == null) {
      progressListener = new ProgressListener(view);
      ChatListenerHub.ChatListenerHolder.INSTANCE.addListener(progressListener);
    }

    ((RechargeContract.RechargeModel) mModel).loadGoodsInfo(new MvpListener() {
      @Override
      public final void onSuccess(Object result) {
        List<CommonBean.IyhStoreGoodsInfo> goodsInfos = (List<CommonBean.IyhStoreGoodsInfo>) result;
        view.showGoodsInfo(goodsInfos);
        CallCardManager.getInstance().goodsList = goodsInfos;
        // Subscription info is shown only after the goods, and it is shown whether the goods load
        // succeeds or fails.
        showSubscription(view);
      }

      @Override
      public final void onError(String msg) {
        showSubscription(view);
      }
    });

  }

  private void showSubscription(RechargeContract.RechargeViewContract view) {
    // Cached subscription info saves a request; otherwise SubscriptionListener shows the fetched
    // info, or null on error.
    if (SubsDataHelper.getSubsInfo() != null) {
      view.showSubsInfo(SubsDataHelper.getSubsInfo());
    } else {
      ((RechargeContract.RechargeModel) mModel).loadSubscrInfo(new SubscriptionListener(view));
    }
  }

  public String pendingOrder = "";

  private ProgressListener progressListener;

  /** The recharge orders that reload the goods, taken until the screen is destroyed. */
  private final Disposable orderEvents;

  public RechargePresenter() {
    orderEvents = BlockedUsers.INSTANCE.register(new FailureOrDialogDispatcher(this, 4));
  }

  @Override
  public void onDetach() {
    ChatListenerHub hub = ChatListenerHub.ChatListenerHolder.INSTANCE;
    // The listener is removed while this code holds the hub's lock.
    synchronized (hub) {
      hub.listeners.remove(progressListener);
    }
    // Clearing the field lets a later loadGoods register a fresh listener.
    progressListener = null;
    orderEvents.dispose();
    super.onDetach();
  }

  /**
   * Forwards coin-count changes to the view it was created with.
   */
  public static final class ProgressListener implements ChatListenerHub.ChatListener {

    public final RechargeContract.RechargeViewContract view;

    public ProgressListener(RechargeContract.RechargeViewContract view) {
      this.view = view;
    }

    @Override
    public final void onCountChanged(int level) {
      view.showCoins(level);
    }
  }
}
