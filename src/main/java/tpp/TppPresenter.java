/*
 * Consumes the order that the intent's "entityId" names from the command registry and hands the
 * same object to the pay manager and the view. With no order, the screen closes and nothing else
 * happens. When the strategy switches strong guide on outside the review package, a guide request
 * runs, and its data builds the dialog.
 */
package tpp;

import android.text.TextUtils;

import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.miritix.biz.business.pay.purchase.tpp.mvp.TppView;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import api.UserRequests;
import app.common.ResponseHandler;
import app.config.StrategyManager;
import app.dialog2.StrongGuideDialog;
import app.pay.PayManager;
import app.url.BaseView2;
import callcard.CallCardManager;
import store.CoinRatioCalculator;
import store.CommandRegistry;

/**
 * The pay screen's presenter: it takes the order that IyhTppAty.start left in the registry, shows
 * the pay channels for it, and keeps the strong-guide offer that card channels may show instead.
 */
public final class TppPresenter implements BaseView2 {
    public final IyhTppAty activity;
    public final TppView view;
    public CoinRatioCalculator coinCalculator;
    public CommonBean.GuideBean guideBean;
    public StrongGuideDialog dialog;

    public TppPresenter(IyhTppAty activity, TppView view) {
        this.activity = activity;
        this.view = view;
        // The entry is removed, not just read, so a second presenter with the same key finds
        // nothing and closes its screen. A null or empty key skips the lookup.
        String key = activity.getIntent().getStringExtra("entityId");
        coinCalculator = TextUtils.isEmpty(key) ? null
                : (CoinRatioCalculator) CommandRegistry.InstanceHolder.instance.entities.remove(key);
        // Returning here leaves payService, view.order and the guide request untouched.
        if (coinCalculator == null) {
            activity.finish();
            return;
        }
        PayManager.InstanceHolder.instance.payService = coinCalculator;
        view.order = coinCalculator;
        CommonBean.ChannelInfo channelInfo = CallCardManager.getInstance().channelInfo;
        // Without a channel list, the view's channels are left as they were.
        if (channelInfo != null && channelInfo.getChannelList() != null) {
            view.setChannelInfo(channelInfo);
        }
        StrategyManager manager = StrategyManager.Holder.instance;
        if (manager.getStrategy().isIsSwitchStrongGuide() && !manager.getStrategy().isIsReviewPkg()) {
            UserRequests.fetchUserProfile(new ResponseHandler<RespBody<CommonBean.GuideBean>>() {
                @Override
                public void onSuccess(RespBody<CommonBean.GuideBean> body) {
                    // Only code 0 with data counts. Any other reply leaves guideBean and dialog
                    // null.
                    if (body != null && body.getCode() == 0 && body.getData() != null) {
                        guideBean = body.getData();
                        if (dialog == null) {
                            dialog = new StrongGuideDialog(activity, guideBean);
                        }
                    }
                }

                // A failed guide request is ignored, so no dialog is built.
                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }
}
